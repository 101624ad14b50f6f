package request;

/** Builds a Request: its body, content type and extra headers. */
public class RequestBuilder {
    /** The request's option bits as the SDK passes them (21 for its JSON service calls). */
    public final int flags;
    public String body;
    public String contentType = "application/json";
    public java.util.HashMap<String, String> headers = new java.util.HashMap<>();

    public RequestBuilder(int flags) {
        this.flags = flags;
    }
}
