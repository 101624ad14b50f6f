/*
 * Reports how many processors the Java runtime can use at the moment of the call.
 */
package util;

public class DeviceHelper {
    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
