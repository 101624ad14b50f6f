package app.liveness;

/**
 * The SDK's static helpers. So far only the access token that telemetry uploads carry.
 */
public final class FileCleaner {
    /** Set by the SDK's auth step; null until then (uploads then go without it). */
    public static volatile String token;

    private FileCleaner() {
    }

    public static String getToken() {
        return token;
    }
}
