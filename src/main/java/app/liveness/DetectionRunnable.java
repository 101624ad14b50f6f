/*
 * Goes once over filesDir's matching videos, handling each on its own: it reads the bytes, logs a
 * ReportTask, sends them Base64-encoded through RequestBuilder(21), then parses the answer and
 * logs it as an UploadReport.
 */
package app.liveness;

import aai.liveness.http.entity.ResultEntity;

import android.content.Context;
import android.util.Base64;
import android.util.Pair;

import app.http.HttpResponse;
import app.trace.TraceSnapshot;

import intl.ServiceType;

import java.io.File;

import request.Request;
import request.RequestBuilder;

import sensor.TelemetryManager;

/**
 * Uploads the recorded detection videos (filesDir/aai_liveness_*.mp4) to UPLOAD_VIDEO, recording
 * the start and the outcome of each; a video is deleted once the server accepts it.
 */
public final class DetectionRunnable implements Runnable {
    public final Context context;
    public final TraceSnapshot snapshot;

    public DetectionRunnable(Context context, TraceSnapshot snapshot) {
        this.context = context;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        if (context == null) {
            return;
        }
        File[] files = context.getFilesDir().listFiles((dir, name) -> name.startsWith("aai_liveness_") && name.endsWith(".mp4"));
        // listFiles gives null when filesDir cannot be listed, and then nothing is sent.
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                byte[] video = util.PermissionUtil.readFileBytes(context, file.getName());
                // An unreadable video is skipped without a log entry and stays on disk for a later
                // run.
                if (video == null) {
                    continue;
                }
                TelemetryManager.getInstance().recordLog(new ReportTask(video, 5), snapshot);
                RequestBuilder builder = new RequestBuilder(21);
                // NO_WRAP keeps the Base64 body on one line, with no line breaks.
                builder.body = Base64.encodeToString(video, Base64.NO_WRAP);
                Pair<HttpResponse, Integer> response = SdkHelper.request(ServiceType.UPLOAD_VIDEO, new Request(builder), snapshot);
                // An empty body parses to NO_RESPONSE and a non-JSON one to PARSE_ERROR, both
                // unsuccessful, so the video is kept.
                ResultEntity result = (ResultEntity) androidx.camera.core.a_2.p(response.first.body);
                TelemetryManager.getInstance().recordEvent(new UploadReport(result, response, video), snapshot);
                if (result.success) {
                    file.delete();
                }
            } catch (Exception e) {
                // A failure with one video is reported as a crash, that video is kept, and the
                // loop goes on with the next one.
                TelemetryManager.getInstance().reportCrash(e, snapshot);
            }
        }
    }
}
