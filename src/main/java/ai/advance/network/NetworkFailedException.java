package ai.advance.network;

/**
 * A request that reached the server but failed by the SDK's rules (thrown by a response
 * interceptor): code is the SDK's failure code, response the body that was received.
 */
public class NetworkFailedException extends Exception {
    private final String code;
    private final String response;

    public NetworkFailedException(String code, String message, String response) {
        super(message);
        this.code = code;
        this.response = response;
    }

    public String getCode() {
        return this.code;
    }

    public String getResponse() {
        return this.response;
    }
}
