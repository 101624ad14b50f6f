// Stand-in for the native telemetry library's enum aai.telemetry.enums.MonitorType: the three
// record kinds, the path each uploads to under TelemetryConfig.endpoint, and how many stored files
// a batched (not immediate) upload waits for.
package aai.telemetry.enums;

public enum MonitorType {
    LOG("/log", 5),
    EVENT("/event", 5),
    CRASH("/crash", 1);

    public final String urlType;
    public final int minFilesForUploadTrigger;

    MonitorType(String urlType, int minFilesForUploadTrigger) {
        this.urlType = urlType;
        this.minFilesForUploadTrigger = minFilesForUploadTrigger;
    }
}
