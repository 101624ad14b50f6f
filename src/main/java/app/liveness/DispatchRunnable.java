package app.liveness;

import aai.telemetry.enums.MonitorType;

import app.trace.TraceSnapshot;

import sensor.TelemetryManager;

/**
 * kind 1 (a TraceSnapshot): uploads the stored telemetry (events, logs, crashes). kind 2 (the
 * ReportBuilder wrapping a session's callback): after a completed detection, starts the session's
 * uploads through UploadHelper.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                TelemetryManager telemetry = TelemetryManager.getInstance();
                telemetry.triggerUpload(MonitorType.EVENT, false);
                telemetry.triggerUpload(MonitorType.LOG, false);
                telemetry.triggerUpload(MonitorType.CRASH, false);
                return;
            default:
                Object context = ((ReportBuilder) target).context;
                if (context instanceof DetectorSession) {
                    DetectorSession session = (DetectorSession) context;
                    UploadHelper.startUploads(session.context, session.traceSnapshot);
                }
        }
    }
}
