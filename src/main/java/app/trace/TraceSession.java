package app.trace;

import intl.FlowEvent;

import java.util.HashMap;

/**
 * A labelled map of attributes.
 */
public final class TraceSession {

    // 0 when created from a flow event, 1 when created from a plain label.
    public final int kind;

    // Session label.
    public final String label;

    // Session attributes by key.
    public final HashMap attributes;

    public TraceSession(FlowEvent label) {
        this.kind = 0;
        // A null event becomes the label "null" rather than throwing.
        this.label = String.valueOf(label);
        this.attributes = new HashMap();
    }

    /**
     * Note value comes before key; both kinds store it identically.
     */
    public final void putAttribute(Object value, String key) {
        switch (kind) {
            case 0:
                attributes.put(key, value);
                return;
            default:
                attributes.put(key, value);
                return;
        }
    }

    public TraceSession(String label) {
        this.kind = 1;
        this.label = label;
        this.attributes = new HashMap();
        // Only this constructor records the creating thread, under thread_info.
        attributes.put("thread_info", Thread.currentThread());
    }
}
