/*
 * Serves two roles through one set of fields. As an EventSupplier, kind picks a trace payload, and
 * context and payload are cast to whatever that case expects: a configuration dump, a face-data
 * upload result, runtime metrics, network timing or a UI warning change. As a LivenessCallback,
 * each callback forwards to payload, which must then be a LivenessCallback. onComplete also posts
 * a DispatchRunnable to the main thread. An argument of the wrong type for the chosen kind fails
 * at its cast.
 */
package app.liveness;

import aai.liveness.Detector;
import aai.liveness.Detector.DetectionType;
import aai.liveness.Detector.WarnCode;
import aai.liveness.http.entity.ResultEntity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import app.http.HttpResponse;
import app.trace.EventSupplier;
import app.trace.TraceEntry;
import app.trace.TraceRecord;
import app.trace.TraceSession;

import callbacks.LivenessCallback;

import device.DeviceHelper;

import intl.DataCategory;
import intl.FlowEvent;
import intl.ServiceType;

import metrics.AverageStat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

// ============================================
// 上报构建器
// ============================================
public final class ReportBuilder implements EventSupplier, LivenessCallback {

    /**
     * Selects the get() branch: 0 configs, 1 upload result, 2 runtime metrics, 3 network timing,
     * and any other value a ui_changed entry.
     */
    public final int kind;

    /**
     * Per kind: the DetectorSession, a Pair whose second value holds the upload cost, the
     * LivenessWorker, the ServiceType, or the DetectionSoundController.
     */
    public final Object context;
    /**
     * Per kind: the JSON config string, a ResultEntity, a JSONObject of frame report data, an
     * HttpResponse, or a WarnCode; when used as a callback, the LivenessCallback to forward to.
     */
    public final Object payload;

    /**
     * Case 0 parses payload as JSON, passes it through a_2.r with four keys, then copies every key
     * into the configs entry; a key whose value cannot be read is kept as null. An exception in
     * this case goes to session.onError and null is returned instead of an entry.
     */
    @Override public Object get() {
        // In case 2, frame_lost_rate is camera frames minus frames detected or still queued,
        // divided by camera frames. With 100 camera frames, 80 detected, 5 in the preprocess queue
        // and 3 in the yuv queue, it is (100-88)/100 = 0.12; with zero camera frames the float
        // division gives NaN or infinity instead of throwing. Stage averages are rounded and keyed
        // by the lowercased stage name. Memory is totalMem in KiB, or -1 if the query fails. The
        // frame report, without rpt_array, is merged only when RPT_FRAME is enabled.
        switch (kind) { case 0: { DetectorSession session=(DetectorSession)context; TraceEntry e1=null; try{ JSONObject config=new JSONObject((String)payload); androidx.camera.core.a_2.r(config, "timeoutLimit", SdkConfig.actionTimeLimit); androidx.camera.core.a_2.r(config, "resultPictureSize", SdkConfig.getResultPictureSize()); androidx.camera.core.a_2.r(config, "jniVersion", "3.6.2"); androidx.camera.core.a_2.r(config, "auditConfig", null); Map<String,Object> p1=new HashMap<>(); p1.put("thread_info", Thread.currentThread()); try{ Map<String,Object> configMap=new HashMap<>(); Iterator<String> keys=config.keys(); while(keys.hasNext()){ String key=keys.next(); Object value=null; try{ value=config.get(key); } catch (Exception ignored) { } configMap.put(key,value); } p1.putAll(configMap); } catch (Exception ignored) { } TraceEntry entry=new TraceEntry(); entry.tag="configs"; entry.extras=p1; entry.uploaded=false; e1=entry; } catch (Exception e) { session.onError(e); } return e1; } case 1: { Pair<?,Integer> mr=(Pair<?,Integer>)context; Map<String,Object> p2=new HashMap<>(); ResultEntity riface=(ResultEntity)payload; p2.put("result",riface.success); p2.put("failed_reason",riface.message); p2.put("cost_in_milli_seconds",(int)mr.second); TraceRecord e2=new TraceRecord(); e2.tag=String.valueOf(FlowEvent.UPLOAD_FACE_DATA_FINISH); e2.extras=p2; e2.uploaded=true; return e2; } case 2: { TraceSession th=new TraceSession("runtime_metrics"); LivenessWorker enc=(LivenessWorker)context; Map<String,AverageStat> stats=enc.session.costStats.stageCosts; for(String key:stats.keySet()){ AverageStat s=stats.get(key); if(s!=null){ String kk=key.toLowerCase(Locale.ENGLISH); th.putAttribute(Math.round(s.average()), kk+"_stage_avg_cost"); } } th.putAttribute(Math.round(enc.session.costStats.compressCost.average()), "compress_avg_cost"); th.putAttribute(Math.round(enc.session.costStats.callbackInterval.average()), "camera_callback_avg_interval"); int LS=enc.session.status.cameraFrameCount; int RCS=enc.session.detectedFrames.get(); int FLCS=RCS+enc.session.preprocessQueue.size(); int RCFS=FLCS+enc.session.yuvQueue.size(); float frl=(float)(LS-RCFS)/(float)LS; th.putAttribute(frl, "frame_lost_rate"); boolean reportFrames=false; try{ Context context0=enc.session.context; int numCores=DeviceHelper.getCpuCoreCount(); th.putAttribute(numCores, "cpu_core_number"); long totalMemory=-1; try{ ActivityManager actManager=(ActivityManager)context0.getSystemService(Context.ACTIVITY_SERVICE); ActivityManager.MemoryInfo memInfo=new ActivityManager.MemoryInfo(); actManager.getMemoryInfo(memInfo); totalMemory=memInfo.totalMem / 1024; } catch (Exception ignored) { } th.putAttribute(totalMemory, "memory_total_size"); th.putAttribute(Build.VERSION.SDK_INT, "os_version"); th.putAttribute(Build.BRAND + "-" + Build.HARDWARE, "brandAndCpu"); th.putAttribute(Build.CPU_ABI, "abi"); reportFrames=DetectorSettings.isNetworkEnabled(DataCategory.RPT_FRAME); } catch (Exception ignored) { } if(reportFrames){ JSONObject rptObj=(JSONObject)payload; try{ if(rptObj!=null){ rptObj.remove("rpt_array"); } Map<String,Object> frameMap=new HashMap<>(); Iterator<String> keys=rptObj.keys(); while(keys.hasNext()){ String key=keys.next(); Object value=null; try{ value=rptObj.get(key); } catch (Exception ignored) { } frameMap.put(key,value); } th.attributes.putAll(frameMap); } catch (Exception ignored) { } } TraceEntry e3=new TraceEntry(); e3.tag=th.label; e3.extras=th.attributes; e3.uploaded=true; return e3; } case 3: { Map<String,Object> p4=new HashMap<>(); p4.put("thread_info", Thread.currentThread()); JSONObject arg=((HttpResponse)payload).timing.toJson(); try{ Map<String,Object> timingMap=new HashMap<>(); Iterator<String> keys=arg.keys(); while(keys.hasNext()){ String key=keys.next(); Object value=null; try{ value=arg.get(key); } catch (Exception ignored) { } timingMap.put(key,value); } p4.putAll(timingMap); } catch (Exception ignored) { } String netLib=DetectorSettings.isNetworkEnabled(DataCategory.JAVA_NETWORK) ? "java" : "cpp"; p4.put("networkLib",netLib); ServiceType type=(ServiceType)context; p4.put("url",DetectorSettings.getUrl(type.name())); TraceEntry n4=new TraceEntry(); n4.tag="network_timing"; n4.extras=p4; n4.uploaded=false; return n4; } default: { Map<String,Object> p5=new HashMap<>(); p5.put("thread_info", Thread.currentThread()); Detector.WarnCode c=(Detector.WarnCode)payload; p5.put("code",c); DetectionSoundController nm=(DetectionSoundController)context; p5.put("lastCode",nm.lastCode); p5.put("counter",nm.warnCounter); TraceEntry n5=new TraceEntry(); n5.tag="ui_changed"; n5.extras=p5; n5.uploaded=false; return n5; } }
    }

    public ReportBuilder(int kind, Object context, Object payload){ this.kind=kind; this.context=context; this.payload=payload; }

    public ReportBuilder(int kind, Object payload, boolean status_only, Object context) {
        this.kind=kind;
        this.payload=payload;
        this.context=context;
    }

    /**
     * Each callback casts payload to LivenessCallback and forwards on the caller's thread.
     */
    @Override
    public void onWarning(Detector.WarnCode warnCode) { ((LivenessCallback) payload).onWarning(warnCode); }
    @Override public void onElapsed (long v){ ((LivenessCallback)payload).onElapsed(v); }
    @Override public void onResult (String r,String s,boolean hc){ ((LivenessCallback)payload).onResult(r,s,hc); }
    @Override public void onReady() { ((LivenessCallback) payload).onReady(); }

    /**
     * Forwards first, then posts a DispatchRunnable with this instance and code 2 to the main
     * looper 100 ms later, so it runs only after the wrapped onComplete has returned.
     */
    @Override public void onComplete() { ((LivenessCallback)payload).onComplete(); new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 2), 100); }
    @Override public void onDetectionFailed(Detector.DetectionFailedType ft, Detector.DetectionType ot) { ((LivenessCallback)payload).onDetectionFailed(ft,ot); }

}
