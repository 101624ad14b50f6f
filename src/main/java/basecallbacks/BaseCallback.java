package basecallbacks;

/**
 * What every SDK callback hears: the start-up result (code, message, success) and readiness.
 */
public interface BaseCallback {
    void onResult(String code, String message, boolean success);

    void onReady();
}
