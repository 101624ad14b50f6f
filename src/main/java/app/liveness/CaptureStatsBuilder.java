/*
 * Builds one trace payload per call from the counters and timestamps held by a LivenessWorker and
 * its session, and an integer kind chooses which payload. Case 0 returns a performance_details
 * TraceEntry of frame and thread-wait counts. Cases 1 and 2 and the default return TraceRecords
 * that sum up the distant capture, forced eye-closed capture and near capture stages. Only
 * references are stored at construction, so every value reflects the worker's state at the moment
 * get() runs.
 */
package app.liveness;

import aai.liveness.Detector;

import app.trace.EventSupplier;
import app.trace.TraceEntry;
import app.trace.TraceRecord;

import intl.DetectionStep;
import intl.FlowEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sensor.TelemetryManager;

public final class CaptureStatsBuilder implements EventSupplier {

    /**
     * Chooses the branch in get(): 0, 1 and 2 have their own payloads, and every other value,
     * negative ones included, falls to the near-face capture summary.
     */
    public final int kind;
    public final LivenessWorker state;

    public CaptureStatsBuilder(LivenessWorker state, int kind){ this.kind=kind; this.state=state; }

    /**
     * Case 1 and the default share a scan: the warning code with the highest count strictly above
     * zero wins, and on a tie the key the iteration meets first wins. An empty map, or only null
     * or zero counts, gives the string No; for counts {A:2, B:5} the result is B. The map is then
     * cleared, so each summary covers only warnings since the previous one, and a second call
     * straight after reports No. cost_in_milli_seconds is the current time minus the stage's
     * recorded start, cast to int, and is left out when no start was recorded.
     */
    @Override public final Object get() { switch (kind) { case 0: { Map<String,Object> p2=new HashMap<>(); p2.put("thread_info", Thread.currentThread()); p2.put("cost",state.frameLogs); p2.put("model_thread_wait_times",state.session.modelThreadWaits.get()); p2.put("preprocess_thread_wait_times",state.session.preprocessThreadWaits.get()); p2.put("detected_frame_count",state.session.detectedFrames.get()); p2.put("preprocess_frame_count",state.session.preprocessedFrames.get()); p2.put("camera_callback_frame_count",state.session.status.cameraFrameCount); p2.put("discard_camera_frame_count",state.session.status.discardedCameraFrames); p2.put("discard_preprocess_frame_count",state.session.droppedCount.get()); TraceEntry n2=new TraceEntry(); n2.tag="performance_details"; n2.extras=p2; n2.uploaded=true; return n2; } case 1: { Map<String,Object> f0=new HashMap<>(); int max0=0; Detector.WarnCode mb0=null; Iterator<Detector.WarnCode> it0=state.warnCounts.keySet().iterator(); while(it0.hasNext()){ Detector.WarnCode k0=it0.next(); Integer v0=state.warnCounts.get(k0); if(v0!=null&&v0>max0){ max0=v0; mb0=k0; } } state.warnCounts.clear(); f0.put("max_frequency_code",mb0==null?"No":mb0.name()); f0.put("face_captured_change_times",state.distantCaptureCount); f0.put("face_cleared_times",state.distantRollbackCount); f0.put("hold_still_show_times",state.stageCounter.get()); TelemetryManager.getInstance(); Long startD=state.session.traceSnapshot.getTimestamp(DetectionStep.DISTANT_FACE_CALIBRATE.name()); if(startD!=null){ f0.put("cost_in_milli_seconds",(int)(System.currentTimeMillis()-startD)); } TraceRecord f0e=new TraceRecord(); f0e.tag=String.valueOf(FlowEvent.DISTANT_FACE_CAPTURE_SUCCESS); f0e.extras=f0; f0e.uploaded=false; return f0e; } case 2: { Map<String,Object> o0=new HashMap<>(); o0.put("result",true); o0.put("face_captured_times",state.blinkCaptureCount); TelemetryManager.getInstance(); Long startO=state.session.traceSnapshot.getTimestamp(DetectionStep.BLINK_DETECTION.name()); if(startO!=null){ o0.put("cost_in_milli_seconds",(int)(System.currentTimeMillis()-startO)); } TraceRecord e0=new TraceRecord(); e0.tag=String.valueOf(FlowEvent.FORCE_EYE_CLOSED_FACE_CAPTURE_FINISH); e0.extras=o0; e0.uploaded=false; return e0; } default: { Map<String,Object> p1=new HashMap<>(); int max=0; Detector.WarnCode mb=null; Iterator<Detector.WarnCode> it=state.warnCounts.keySet().iterator(); while(it.hasNext()){ Detector.WarnCode k=it.next(); Integer v=state.warnCounts.get(k); if(v!=null&&v>max){ max=v; mb=k; } } state.warnCounts.clear(); p1.put("max_frequency_code",mb==null?"No":mb.name()); p1.put("face_captured_change_times",state.nearCaptureCount); p1.put("face_cleared_times",state.nearRollbackCount); p1.put("hold_still_show_times",state.sequenceCounter.get()); TelemetryManager.getInstance(); Long startP=state.session.traceSnapshot.getTimestamp(DetectionStep.NEAR_FACE_CALIBRATE.name()); if(startP!=null){ p1.put("cost_in_milli_seconds",(int)(System.currentTimeMillis()-startP)); } TraceRecord e1=new TraceRecord(); e1.tag=String.valueOf(FlowEvent.NEAR_FACE_CAPTURE_SUCCESS); e1.extras=p1; e1.uploaded=false; return e1; } } }
}
