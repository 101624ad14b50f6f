/*
 * Builds a TraceEntry chosen by kind: 0 attaches the result of ImageNative.O0000o00o0o0() as logs
 * under session_log, and any other kind emits EMPTY_DETECTION_TYPE_LIST carrying only the calling
 * thread.
 */
package app.liveness;

import app.trace.EventSupplier;
import app.trace.TraceEntry;

import java.util.HashMap;
import java.util.Map;

public final class LogReportBuilder implements EventSupplier {

    public final int kind;

    public LogReportBuilder(int kind){ this.kind=kind; }

    @Override public final Object get() { switch (kind) { case 0: { Map<String,Object> pe1=new HashMap<>(); pe1.put("thread_info", Thread.currentThread()); pe1.put("logs",ImageNative.O0000o00o0o0()); TraceEntry en1=new TraceEntry(); en1.tag="session_log"; en1.extras=pe1; en1.uploaded=false; return en1; } default: { Map<String,Object> p3=new HashMap<>(); p3.put("thread_info", Thread.currentThread()); TraceEntry n3=new TraceEntry(); n3.tag="EMPTY_DETECTION_TYPE_LIST"; n3.extras=p3; n3.uploaded=false; return n3; } } }
}
