/*
 * Builds a release or risk trace from a DetectorSession, chosen by kind: 0 gives a
 * DETECTOR_RELEASE record with the final reason and stage name, and any other kind a risk_info
 * entry holding session.riskInfo.
 */
package app.liveness;

import app.trace.EventSupplier;
import app.trace.TraceEntry;
import app.trace.TraceRecord;

import intl.FlowEvent;

import java.util.HashMap;
import java.util.Map;

public final class ResultInfoBuilder implements EventSupplier {

    public final int kind;
    public final DetectorSession session;

    public ResultInfoBuilder(DetectorSession session, int kind){ this.kind=kind; this.session=session; }

    /**
     * When the session recorded no final reason, the value from ImageNative.O0ooooo00o00ooO() is
     * reported in its place.
     */
    @Override public final Object get() { switch (kind) { case 0: { Map<String,Object> pm=new HashMap<>(); String fr=session.status.finalReason; if(fr==null){ fr=ImageNative.O0ooooo00o00ooO(); } pm.put("final_reason",fr); pm.put("final_stage",session.stage.name()); TraceRecord em=new TraceRecord(); em.tag=String.valueOf(FlowEvent.DETECTOR_RELEASE); em.extras=pm; em.uploaded=false; return em; } default: { Map<String,Object> p3=new HashMap<>(); p3.put("thread_info", Thread.currentThread()); p3.put("risk_info",session.riskInfo); TraceEntry n3=new TraceEntry(); n3.tag="risk_info"; n3.extras=p3; n3.uploaded=false; return n3; } } }
}
