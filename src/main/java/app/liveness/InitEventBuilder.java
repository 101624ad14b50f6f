/*
 * Builds initialization timing events from a start time captured at construction, with cost
 * measured as the current time minus that start when get() runs. Kind 0 gives the
 * wait_bk_cam_finish entry, kind 1 a failed DV_INIT_FINISH record with reason not_open, kind 2 a
 * successful NATIVE_INIT_FINISH, and any other kind a failed NATIVE_INIT_FINISH with reason model
 * error.
 */
package app.liveness;

import app.trace.EventSupplier;
import app.trace.TraceEntry;
import app.trace.TraceRecord;

import intl.FlowEvent;

import java.util.HashMap;
import java.util.Map;

public final class InitEventBuilder implements EventSupplier {

    public final int kind;
    public final long startTime;

    public InitEventBuilder(long startTime, int kind){ this.kind=kind; this.startTime=startTime; }

    /**
     * In kind 0, exist is false whenever ImageNative.O0OOOoOooo() returns false, and the second
     * native method is then not called. Only kind 0 keeps cost as a long; the others cast it to
     * int.
     */
    @Override public final Object get() { long startTime = this.startTime; switch (kind) { case 0: { Map<String,Object> p3=new HashMap<>(); p3.put("thread_info", Thread.currentThread()); boolean have_bk=ImageNative.O0OOOoOooo() ? ImageNative.Oo0O00O0000oo() : false; p3.put("exist",have_bk); p3.put("cost",System.currentTimeMillis()-startTime); TraceEntry n3=new TraceEntry(); n3.tag="wait_bk_cam_finish"; n3.extras=p3; n3.uploaded=false; return n3; } case 1: { Map<String,Object> p2=new HashMap<>(); p2.put("cost_in_milli_seconds",(int)(System.currentTimeMillis()-startTime)); p2.put("result",false); p2.put("failed_reason","not_open"); TraceRecord e2=new TraceRecord(); e2.tag=String.valueOf(FlowEvent.DV_INIT_FINISH); e2.extras=p2; e2.uploaded=true; return e2; } case 2: { Map<String,Object> p1=new HashMap<>(); p1.put("result",true); p1.put("cost_in_milli_seconds",(int)(System.currentTimeMillis()-startTime)); TraceRecord e1=new TraceRecord(); e1.tag=String.valueOf(FlowEvent.NATIVE_INIT_FINISH); e1.extras=p1; e1.uploaded=false; return e1; } default: { Map<String,Object> p0=new HashMap<>(); p0.put("cost_in_milli_seconds",(int)(System.currentTimeMillis()-startTime)); p0.put("result",false); p0.put("failed_reason","model error"); TraceRecord e0=new TraceRecord(); e0.tag=String.valueOf(FlowEvent.NATIVE_INIT_FINISH); e0.extras=p0; e0.uploaded=false; return e0; } } }
}
