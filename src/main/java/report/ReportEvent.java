/*
 * Turns one start-up outcome into a TraceRecord whose extras hold result, failed_reason and
 * cost_in_milli_seconds. The constructor chosen fixes the payload's type, and kind decides how get
 * reads it.
 */
package report;

import aai.liveness.http.entity.ResultEntity;

import app.trace.EventSupplier;
import app.trace.TraceRecord;

import com.datavisor.vangogh.face.DVTokenClient;

import intl.FlowEvent;

import java.util.HashMap;

/**
 * Start-up events (kind): 3 the auth check's outcome (a ResultEntity), 1 the device-fingerprint
 * client's start (the client, null when there is none), 2 that start failing (a Throwable). The
 * cost runs from startTime to when the event is made.
 */
public final class ReportEvent implements EventSupplier {
    public final long startTime;
    /**
     * Holds a ResultEntity, DVTokenClient or Throwable; get casts it by kind, so kind must match
     * the constructor used.
     */
    public final Object payload;
    public final int kind;

    public ReportEvent(long startTime, ResultEntity result, int kind) {
        this.startTime = startTime;
        this.payload = result;
        this.kind = kind;
    }

    public ReportEvent(DVTokenClient client, long startTime, int kind) {
        this.startTime = startTime;
        this.payload = client;
        this.kind = kind;
    }

    public ReportEvent(long startTime, Throwable error, int kind) {
        this.startTime = startTime;
        this.payload = error;
        this.kind = kind;
    }

    @Override
    public Object get() {
        HashMap extras = new HashMap();
        TraceRecord record = new TraceRecord();
        // Only 3 and 1 are named; every other kind takes the default branch, which treats payload
        // as a Throwable.
        switch (kind) {
            case 3: {
                // For the auth check startTime is its duration, already measured.
                ResultEntity result = (ResultEntity) payload;
                extras.put("result", result.success);
                extras.put("code", result.code);
                // On success failed_reason is null, so the key is still present with a null value.
                extras.put("failed_reason", result.success ? null : result.message);
                extras.put("cost_in_milli_seconds", (int) startTime);
                record.tag = String.valueOf(FlowEvent.AUTH_FINISH);
                record.uploaded = true;
                break;
            }
            case 1:
                // Success means a client object was passed; a null client gives result false and
                // failed_reason "no_client".
                extras.put("result", payload != null);
                extras.put("failed_reason", payload == null ? "no_client" : null);
                // Elapsed wall-clock time since startTime, narrowed to int; for example, startTime
                // 1000 and now 1250 give 250.
                extras.put("cost_in_milli_seconds", (int) (System.currentTimeMillis() - startTime));
                record.tag = String.valueOf(FlowEvent.DV_INIT_FINISH);
                record.uploaded = true;
                break;
            default:
                extras.put("result", false);
                // String.valueOf turns a null message into the text "null".
                extras.put("failed_reason", String.valueOf(((Throwable) payload).getMessage()));
                extras.put("cost_in_milli_seconds", (int) (System.currentTimeMillis() - startTime));
                record.tag = String.valueOf(FlowEvent.DV_INIT_FINISH);
                record.uploaded = true;
        }
        record.extras = extras;
        return record;
    }
}
