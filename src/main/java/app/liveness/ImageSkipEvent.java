/*
 * Builds a TraceEntry for a scored image update or skip, chosen by kind: 0 tags
 * distant_image_update, 1 distant_image_update_skip, and any other value near_image_update_skip.
 * Every branch reports the same fields: the worker's maxDistantScore as old value,
 * distantCaptureCount as times, the constructor's value as new score, and the frame's jsonConfig
 * under r.
 */
package app.liveness;

import app.trace.EventSupplier;
import app.trace.TraceEntry;

import java.util.HashMap;
import java.util.Map;

public final class ImageSkipEvent implements EventSupplier {

    public final int kind;
    public final LivenessWorker state;
    public final float value;
    public final DetectOptions frame;

    public ImageSkipEvent(LivenessWorker state, float value, DetectOptions frame, int kind){ this.kind=kind; this.state=state; this.value=value; this.frame=frame; }

    /**
     * oldValue is read from the worker when get() runs, so if the worker has stored the new best
     * score before evaluation, oldValue and newValue will be equal.
     */
    @Override public final Object get() { switch (kind) { case 0: { Map<String,Object> g0=new HashMap<>(); g0.put("thread_info", Thread.currentThread()); g0.put("oldValue",state.maxDistantScore); g0.put("times",state.distantCaptureCount); g0.put("newValue",value); g0.put("r",frame.jsonConfig); TraceEntry g0e=new TraceEntry(); g0e.tag="distant_image_update"; g0e.extras=g0; g0e.uploaded=false; return g0e; } case 1: { Map<String,Object> p2=new HashMap<>(); p2.put("thread_info", Thread.currentThread()); p2.put("oldValue",state.maxDistantScore); p2.put("times",state.distantCaptureCount); p2.put("newValue",value); p2.put("r",frame.jsonConfig); TraceEntry n2=new TraceEntry(); n2.tag="distant_image_update_skip"; n2.extras=p2; n2.uploaded=false; return n2; } default: { Map<String,Object> p1=new HashMap<>(); p1.put("thread_info", Thread.currentThread()); p1.put("oldValue",state.maxDistantScore); p1.put("times",state.distantCaptureCount); p1.put("newValue",value); p1.put("r",frame.jsonConfig); TraceEntry e1=new TraceEntry(); e1.tag="near_image_update_skip"; e1.extras=p1; e1.uploaded=false; return e1; } } }
}
