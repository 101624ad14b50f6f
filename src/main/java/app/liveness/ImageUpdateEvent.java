/*
 * Builds a TraceEntry about a blink, distant or near image being kept, skipped or cleared,
 * selected by kind. It draws on the worker's best scores and counters and on the frame's score and
 * jsonConfig. Like the other suppliers, it reads every field when get() runs, not when the event
 * is constructed.
 */
package app.liveness;

import app.trace.EventSupplier;
import app.trace.TraceEntry;

import intl.DetectionStep;

import java.util.HashMap;
import java.util.Map;

public final class ImageUpdateEvent implements EventSupplier {

    public final int kind;
    public final LivenessWorker state;
    public final DetectOptions frame;

    public ImageUpdateEvent(LivenessWorker state, DetectOptions frame, int kind){ this.kind=kind; this.state=state; this.frame=frame; }

    /**
     * Kind 1 sets isForceEyeClosed true only when the frame's lastError is the BLINK_DETECTION
     * step. Kind 2 and the default carry only a rollback count and the config, for the distant and
     * near clear events. Kinds 0 and 3 record an old and a new score with a capture count, and
     * kind 3 takes its new score from the worker's maxNearScore, not from the frame.
     */
    @Override public final Object get() { switch (kind) { case 0: { Map<String,Object> f0=new HashMap<>(); f0.put("thread_info", Thread.currentThread()); f0.put("oldValue",state.maxDistantScore); f0.put("times",state.distantCaptureCount); f0.put("newValue",frame.score); f0.put("r",frame.jsonConfig); TraceEntry f0e=new TraceEntry(); f0e.tag="blink_image_update_skip"; f0e.extras=f0; f0e.uploaded=false; return f0e; } case 1: { Map<String,Object> p2=new HashMap<>(); p2.put("thread_info", Thread.currentThread()); p2.put("oldValue",state.maxBlinkScore); p2.put("newValue",frame.score); p2.put("isForceEyeClosed",DetectionStep.BLINK_DETECTION==frame.lastError); p2.put("r",frame.jsonConfig); TraceEntry n2=new TraceEntry(); n2.tag="blink_image_update"; n2.extras=p2; n2.uploaded=false; return n2; } case 2: { Map<String,Object> p1=new HashMap<>(); p1.put("thread_info", Thread.currentThread()); p1.put("times",state.distantRollbackCount); p1.put("r",frame.jsonConfig); TraceEntry n1=new TraceEntry(); n1.tag="distant_image_clear"; n1.extras=p1; n1.uploaded=false; return n1; } case 3: { Map<String,Object> f1=new HashMap<>(); f1.put("thread_info", Thread.currentThread()); f1.put("oldValue",state.maxDistantScore); f1.put("times",state.nearCaptureCount); f1.put("newValue",state.maxNearScore); f1.put("r",frame.jsonConfig); TraceEntry f1e=new TraceEntry(); f1e.tag="near_image_update"; f1e.extras=f1; f1e.uploaded=false; return f1e; } default: { Map<String,Object> n0=new HashMap<>(); n0.put("thread_info", Thread.currentThread()); n0.put("times",state.nearRollbackCount); n0.put("r",frame.jsonConfig); TraceEntry n0e=new TraceEntry(); n0e.tag="near_image_clear"; n0e.extras=n0; n0e.uploaded=false; return n0e; } } }
}
