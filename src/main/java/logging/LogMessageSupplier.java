package logging;

import app.trace.EventSupplier;
import app.trace.TraceEntry;

import java.util.HashMap;

/**
 * A plain text log line as a log record (tag "log_message"). kind is the caller's variant
 * number; TelemetryManager.recordLogMessage passes 2.
 */
public final class LogMessageSupplier implements EventSupplier {
    public final String message;
    public final int kind;

    public LogMessageSupplier(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object get() {
        HashMap extras = new HashMap();
        extras.put("thread_info", Thread.currentThread());
        extras.put("message", this.message);
        TraceEntry entry = new TraceEntry();
        entry.tag = "log_message";
        entry.extras = extras;
        entry.uploaded = false;
        return entry;
    }
}
