/*
 * Builds a trace record for a finished upload when get() is called. Mode 0 reports a video upload
 * from a byte array, and mode 1 reports a tracking-image upload from a String. Both carry the
 * server result, the elapsed time from timing.second and the network library tag. The constructor
 * used, told apart by parameter order, fixes both the mode and the payload's type.
 */
package app.liveness;

import aai.liveness.http.entity.ResultEntity;

import android.util.Pair;

import app.trace.EventSupplier;
import app.trace.TraceRecord;

import intl.DataCategory;
import intl.FlowEvent;

import java.io.Serializable;
import java.util.HashMap;

public final class UploadReport implements EventSupplier {
    // 0：视频上传结果；1：埋点图片上传结果
    public final int mode;
    public final Serializable payload;
    public final Pair timing;
    public final ResultEntity result;

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                String event = String.valueOf(FlowEvent.UPLOAD_VIDEO_FINISH);
                HashMap data = new HashMap();
                ResultEntity result = this.result;
                data.put("result", result.success);
                data.put("failed_reason", result.message);
                // timing.second must be an Integer; otherwise the cast throws ClassCastException.
                data.put("cost_in_milli_seconds", (Integer) this.timing.second);
                data.put("video_byte_count", ((byte[]) this.payload).length);
                // The tag is "native" when JAVA_NETWORK is enabled. Without config that category
                // defaults to on, so the tag is then "native".
                String tag = DetectorSettings.isNetworkEnabled(DataCategory.JAVA_NETWORK) ? "native" : "cpp";
                data.put("network_lib", tag);
                TraceRecord record = new TraceRecord();
                record.tag = event;
                record.extras = data;
                record.uploaded = true;
                return record;
            default:
                String event1 = String.valueOf(FlowEvent.UPLOAD_TRACKING_IMAGES_FINISH);
                HashMap data1 = new HashMap();
                ResultEntity result1 = this.result;
                data1.put("result", result1.success);
                // This counts String characters, not encoded bytes.
                data1.put("byte_count", ((String) this.payload).length());
                data1.put("failed_reason", result1.message);
                data1.put("cost_in_milli_seconds", (Integer) this.timing.second);
                String tag1 = DetectorSettings.isNetworkEnabled(DataCategory.JAVA_NETWORK) ? "native" : "cpp";
                data1.put("network_lib", tag1);
                TraceRecord record1 = new TraceRecord();
                record1.tag = event1;
                record1.extras = data1;
                record1.uploaded = true;
                return record1;
        }
    }

    /**
     * Mode 0: the payload is the video bytes, whose length becomes video_byte_count.
     */
    public UploadReport(ResultEntity result, Pair timing, byte[] payload) {
        this.mode = 0;
        this.result = result;
        this.timing = timing;
        this.payload = payload;
    }

    /**
     * Mode 1: the payload is the uploaded string, whose length becomes byte_count.
     */
    public UploadReport(ResultEntity result, String payload, Pair timing) {
        this.mode = 1;
        this.result = result;
        this.payload = payload;
        this.timing = timing;
    }
}
