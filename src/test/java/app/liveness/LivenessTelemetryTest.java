/*
 * Tests the telemetry path of one liveness session against a LivenessServer whose requests the
 * tests read back per endpoint name. Each test gets a fresh SDK: setUp unloads any earlier state,
 * starts the server and initializes the SDK with its URL, and tearDown stops the server and
 * unloads again. The first test runs a session through release and onComplete, decodes the
 * uploaded report and video, and waits for both local files to go. The second covers a refused
 * upload and the cached file that is read once. The third checks the configs and network_timing
 * entries built by ReportBuilder.
 */
package app.liveness;

import aai.liveness.GuardianLivenessDetectionSDK;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import app.trace.TraceEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import liveness.LivenessServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A session's telemetry. FaceLivenessSession records the session; its release saves the
 * report, and after a completed detection (the callback's onComplete) UploadHelper uploads the
 * cached report and the recorded video to the SDK's services; the report builders make the
 * session's events.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessTelemetryTest {
    Application app;
    LivenessServer server;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // Unloading before init means state left by an earlier test class cannot leak into this
        // one.
        SdkBridge.unload();
        server = LivenessServer.start(0);
        GuardianLivenessDetectionSDK.init(app, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        SdkBridge.unload();
    }

    @Test
    public void sessionReportAndVideoAreUploadedAfterCompletion() throws Exception {
        SdkBridge.videoOn = true;
        DetectorSession session = new DetectorSession(app);
        RecordingCallback caller = new RecordingCallback();
        // The builder wraps the recording callback, so calling onComplete on it must reach caller
        // first, as the assertion after it checks.
        ReportBuilder callback = new ReportBuilder(5, caller, false, session);
        session.callback = callback;
        session.sessionLog.putValue(7, "camera_angle");
        session.sessionLog.setFailedReason("none");
        // The recorder must start so that an .mp4 exists for the upload step to send and then
        // delete.
        assertTrue(session.videoRecorder.start(app.getFilesDir() + File.separator + "aai_liveness_1.mp4"));
        session.release();
        // Reports are found by the suffix SdkBridge.OOOOooOOOO(); exactly one file means release
        // wrote a single report.
        File[] reports = app.getFilesDir().listFiles((d, n) -> n.endsWith(SdkBridge.OOOOooOOOO()));
        assertEquals(1, reports.length);

        callback.onComplete();
        assertEquals("complete", caller.calls.get(0));
        // Idling the main looper 150 ms runs what onComplete posted; the uploads then finish off
        // the main thread, hence the polling wait of up to 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        Frames.await("uploads", 10000, () -> !server.of("event_tracking").isEmpty() && !server.of("upload_video").isEmpty());

        // The event_tracking body is Base64 of UTF-8 JSON; its values object carries the putValue
        // and setFailedReason entries alongside detectionLevel.
        JSONObject report = new JSONObject(new String(Base64.decode(server.of("event_tracking").get(0).body, Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("LIVENESS_DETECTION", report.getString("type"));
        assertEquals("3.6.2", report.getString("version"));
        assertEquals(7, report.getJSONObject("values").getInt("camera_angle"));
        assertEquals("none", report.getJSONObject("values").getString("failed_reason"));
        assertEquals("NORMAL", report.getJSONObject("values").getString("detectionLevel"));
        byte[] video = Base64.decode(server.of("upload_video").get(0).body, Base64.DEFAULT);
        // An MP4 file starts with a 4-byte box size followed by "ftyp", so byte 4 being 'f' shows
        // the recorded file arrived intact.
        assertEquals('f', video[4]);
        // Files are removed only after the server accepts them, and removal happens
        // asynchronously, so this is polled rather than asserted.
        Frames.await("accepted files deleted", 5000, () -> !reports[0].exists() && !new File(app.getFilesDir(), "aai_liveness_1.mp4").exists());
    }

    /** A refused upload keeps its file for a later run; the cached tracking file is read once. */
    @Test
    public void refusedUploadKeepsTheFileAndCachedBytesAreReadOnce() throws Exception {
        // An empty file carrying the report suffix, which the server refuses.
        File empty = new File(app.getFilesDir(), "aai_liveness_2" + SdkBridge.OOOOooOOOO());
        new FileOutputStream(empty).close();
        // run() is called directly, so the upload completes on this thread before the assertions.
        new CachedFileUploader(new File[]{empty}, app, new app.trace.TraceSnapshot("t")).run();
        // The request still reaches the server once, yet the refused file stays for a later run.
        assertEquals(1, server.of("event_tracking").size());
        assertTrue(empty.exists());

        File cached = new File(app.getFilesDir(), SdkBridge.O0ooooo0oo());
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[]{1, 2, 3});
        }
        // readCachedBytes returns the file's bytes and deletes it, so a second call finds nothing
        // and returns null.
        assertArrayEquals(new byte[]{1, 2, 3}, UploadHelper.readCachedBytes(app));
        assertFalse(cached.exists());
        assertNull(UploadHelper.readCachedBytes(app));
    }

    /** The session's report builders: its config dump and its network timing. */
    @Test
    public void reportBuildersDescribeTheSession() throws Exception {
        DetectorSession session = new DetectorSession(app);
        TraceEntry configs = (TraceEntry) new ReportBuilder(0, session, j3d20250528.O0ooooo00o00ooOO0o00()).get();
        assertEquals("configs", configs.tag);
        // The boxed types matter for assertEquals: timeoutLimit must be a Long 10, while
        // resultPictureSize and preProcessQueueSize are Integers.
        assertEquals(10L, configs.extras.get("timeoutLimit"));
        assertEquals(600, configs.extras.get("resultPictureSize"));
        assertEquals("3.6.2", configs.extras.get("jniVersion"));
        assertEquals(2, configs.extras.get("preProcessQueueSize"));

        request.RequestBuilder builder = new request.RequestBuilder(21);
        builder.body = "{}";
        // A real AUTH_CHECK request to the server; answer.first is the HTTP response the timing
        // entry is built from.
        android.util.Pair<app.http.HttpResponse, Integer> answer = SdkHelper.request(intl.ServiceType.AUTH_CHECK, new request.Request(builder), session.traceSnapshot);
        TraceEntry timing = (TraceEntry) new ReportBuilder(3, intl.ServiceType.AUTH_CHECK, answer.first).get();
        assertEquals("network_timing", timing.tag);
        assertEquals(200, timing.extras.get("httpCode"));
        // The url is the server's base URL with "auth_check" appended, so the base URL must end
        // with its slash.
        assertEquals(server.url() + "auth_check", timing.extras.get("url"));
        session.release();
    }
}
