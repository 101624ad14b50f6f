/*
 * Each get() builds a new event record tagged GET_DV_TOKEN_RESULT: the answer code, whether that
 * code is 0, and, for a DvInitListener source, the elapsed milliseconds; the record is marked
 * uploaded.
 */
package callback;

import app.liveness.DvInitListener;

import app.trace.EventSupplier;
import app.trace.TraceRecord;

import intl.FlowEvent;

import java.util.HashMap;

/** kind 3: the device-fingerprint token's answer (its code) and how long it took. */
public final class CallbackEvent implements EventSupplier {
    public final Object source;
    public final int code;
    public final int kind;

    public CallbackEvent(Object source, int code, int kind) {
        this.source = source;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public Object get() {
        HashMap extras = new HashMap();
        extras.put("code", code);
        extras.put("result", code == 0);
        if (source instanceof DvInitListener) {
            // Measured when get() runs, not when the code arrived, and cut to int; 1500 ms after
            // startTime gives 1500.
            extras.put("cost_in_milli_seconds", (int) (System.currentTimeMillis() - ((DvInitListener) source).startTime));
        }
        TraceRecord record = new TraceRecord();
        record.tag = String.valueOf(FlowEvent.GET_DV_TOKEN_RESULT);
        record.extras = extras;
        record.uploaded = true;
        return record;
    }
}
