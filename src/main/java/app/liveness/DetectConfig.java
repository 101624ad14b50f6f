/*
 * Static detection limits shared by the package: getTimeout returns 600 when the check
 * O0OOOoOooo() is false or the configured value is 0, next to fixed 10 000 ms and 50 000 ms limits
 * and a 60-frame cap.
 */
package app.liveness;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public abstract class DetectConfig extends androidx.camera.core.a_2 {
    public static final ArrayList cachedFiles = new ArrayList<>();
    // 未配置或配置为0时返回600
    public static int getTimeout() {
        int timeout = 0;
        if (j3d20250528.O0OOOoOooo()) {
            timeout = j3d20250528.OOooooO();
        }
        if (timeout == 0) {
            timeout = 600;
        }
        return timeout;
    }
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(10);
    public static final long maxWaitMillis = TimeUnit.SECONDS.toMillis(50);
    public static final int retryCount = kotlin.reflect.y_2.z(1);
    public static final int maxFrames = 60;
}
