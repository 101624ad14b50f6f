package aai.liveness;

import android.app.Application;

import app.liveness.SdkBridge;

import callbacks.LivenessCallback;

/**
 * The SDK's entry: loads the native engine with its server, and keeps the detection level and the
 * callback that LivenessActivity reports to. Loading sets no licence: every detection still asks
 * the auth server first.
 */
public final class GuardianLivenessDetectionSDK {

    public enum DetectionLevel {
        EASY,
        NORMAL,
        HARD
    }

    static volatile LivenessCallback livenessCallback;

    private GuardianLivenessDetectionSDK() {
    }

    /** Loads the engine; serverUrl (ending in '/') is where its services, the auth check first, live. */
    public static void init(Application application, String serverUrl) {
        SdkBridge.load(application, serverUrl);
    }

    public static void setLivenessCallback(LivenessCallback callback) {
        livenessCallback = callback;
    }

    public static LivenessCallback getLivenessCallback() {
        return livenessCallback;
    }
}
