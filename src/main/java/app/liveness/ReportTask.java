/*
 * Builds telemetry trace records lazily. The constructor stores a payload and a kind number, and
 * get casts the payload by kind and wraps it in a record. Kinds 0 to 4 return a TraceRecord
 * holding the current thread plus a kind-specific tag and data, marked not uploaded. Any other
 * kind returns a TraceEntry for the video upload start event, marked uploaded. In these files,
 * kind 0 carries a camera exception from CameraSession and kind 1 a FrameCollector, and
 * FrameCollector also reads the payload directly as a status listener.
 */
package app.liveness;

import aai.liveness.Detector;

import intl.FlowEvent;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

import sensor.TelemetryManager;
import app.trace.EventSupplier;
import app.trace.TraceEntry;
import app.trace.TraceRecord;

public final class ReportTask implements EventSupplier {
    /**
     * Chooses both the record shape and the payload type that get casts to. A mismatched payload
     * fails with ClassCastException only when get runs.
     */
    public final int kind;
    public final Object payload;

    public ReportTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("thread_info", Thread.currentThread());
                hashMap.put("msg", TelemetryManager.stackTraceToString((Exception) this.payload));
                TraceRecord traceRecord = new TraceRecord();
                traceRecord.tag = "op_bk_cam_err";
                traceRecord.extras = hashMap;
                traceRecord.uploaded = false;
                return traceRecord;
            case 1:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("thread_info", Thread.currentThread());
                // Read when get runs, so it shows the collector's count at that moment rather than
                // at the time the event was recorded.
                hashMap2.put("index", Integer.valueOf(((FrameCollector) this.payload).frameCount));
                TraceRecord traceRecord2 = new TraceRecord();
                traceRecord2.tag = "bk_img_cbk";
                traceRecord2.extras = hashMap2;
                traceRecord2.uploaded = false;
                return traceRecord2;
            case 2:
                HashMap hashMap3 = new HashMap();
                hashMap3.put("thread_info", Thread.currentThread());
                hashMap3.put("logs", (JSONArray) this.payload);
                TraceRecord traceRecord3 = new TraceRecord();
                traceRecord3.tag = "3d_action_log";
                traceRecord3.extras = hashMap3;
                traceRecord3.uploaded = false;
                return traceRecord3;
            case 3:
                DetectOptions detectOptions = (DetectOptions) this.payload;
                StringBuilder sb = new StringBuilder("roll_back_");
                sb.append(detectOptions.warnCode.name().toLowerCase(Locale.ENGLISH));
                HashMap hashMap4 = new HashMap();
                hashMap4.put("thread_info", Thread.currentThread());
                hashMap4.put("r", detectOptions.jsonConfig);
                TraceRecord traceRecord4 = new TraceRecord();
                traceRecord4.tag = sb.toString();
                traceRecord4.extras = hashMap4;
                traceRecord4.uploaded = false;
                return traceRecord4;
            case 4:
                HashMap hashMap5 = new HashMap();
                hashMap5.put("thread_info", Thread.currentThread());
                hashMap5.put("detectionTypes", (Detector.DetectionType[]) this.payload);
                TraceRecord traceRecord5 = new TraceRecord();
                traceRecord5.tag = "NOT_SUPPORTED_DETECTION_TYPE";
                traceRecord5.extras = hashMap5;
                traceRecord5.uploaded = false;
                return traceRecord5;
            default:
                // Covers every kind above 4 and any negative kind, and expects a byte array
                // payload whose length is recorded.
                String valueOf = String.valueOf(FlowEvent.UPLOAD_VIDEO_START);
                HashMap hashMap6 = new HashMap();
                hashMap6.put("video_byte_count", Integer.valueOf(((byte[]) this.payload).length));
                TraceEntry traceEntry = new TraceEntry();
                traceEntry.tag = valueOf;
                traceEntry.extras = hashMap6;
                traceEntry.uploaded = true;
                return traceEntry;
        }
    }
}
