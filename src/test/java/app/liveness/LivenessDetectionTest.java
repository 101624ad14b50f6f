package app.liveness;

import aai.liveness.Detector;
import aai.liveness.GuardianLivenessDetectionSDK;

import android.app.Application;
import android.graphics.BitmapFactory;

import androidx.test.core.app.ApplicationProvider;

import callbacks.LivenessCallback;

import camera.CameraManagerBase;

import intl.FaceDetectionError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What lies behind the (always refused) auth check, driven directly: a session whose
 * native engine is opened by hand, fed by the camera stand-in, runs AuthThread's pre-processing
 * workers and the LivenessWorker through the warnings, the capture and action steps, the final
 * images and the result; a timeout ends in failure.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivenessDetectionTest {

    Application app;
    DetectorSession session;
    CameraManagerBase camera;
    RecordingCallback recorder;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        SdkBridge.unload();
        GuardianLivenessDetectionSDK.init(app, "http://127.0.0.1:9/");
    }

    @After
    public void tearDown() {
        if (session != null) {
            session.release();
        }
        SdkBridge.unload();
    }

    /**
     * The part of AuthThread's start-up behind the check, done by hand: the engine, the queues and
     * pool, one LivenessWorker and the pre-processing workers; the camera stand-in feeds the
     * session.
     */
    void startSession(Detector.DetectionType type) {
        recorder = new RecordingCallback();
        session = new DetectorSession(app);
        session.callback = recorder;
        LivenessView view = new LivenessView(app);
        session.attachView(view.a);
        session.detectionType = type;
        session.nativeHandle = j3d20250528.Oo0Oo(app.getAssets());
        assertTrue(session.nativeHandle != 0L);
        session.yuvQueue = new LinkedBlockingQueue(j3d20250528.q2());
        session.preprocessQueue = new LinkedBlockingQueue(j3d20250528.q1());
        session.preprocessExecutor = Executors.newFixedThreadPool(j3d20250528.t() + 1);
        camera = new CameraManagerBase(app);
        camera.previewCallback = session;
        session.cameraManager = camera;
        camera.openCamera(0);
        camera.previewSize.width = Frames.W;
        camera.previewSize.height = Frames.H;
        session.running = true;
        session.worker = new LivenessWorker(session);
        session.worker.start();
        for (int i = 0; i < j3d20250528.t(); i++) {
            session.preprocessExecutor.submit(new AuthThread(session, 1));
        }
    }

    /** One camera frame, then wait until the detector is through with it. */
    void feed(byte[] frame) {
        int before = session.frameRateMonitor.total;
        camera.deliverFrame(frame);
        Frames.await("frame " + before + " detected", 5000, () -> session.frameRateMonitor.total > before || !session.running);
    }

    /** The same frame twice, 320 ms apart: the view shows a warning once it repeats after 300 ms. */
    void feedTwice(byte[] frame) throws InterruptedException {
        feed(frame);
        Thread.sleep(320);
        feed(frame);
    }

    @Test
    public void blinkDetectionRunsThroughWarningsCapturesAndFinalImages() throws Exception {
        long began = System.currentTimeMillis();
        startSession(Detector.DetectionType.BLINK);
        feed(Frames.blank(60));
        feedTwice(Frames.face(0.5f, 0.15f, true, false));
        feed(Frames.face(0.75f, 0.35f, true, false));
        feed(Frames.face(0.5f, 0.35f, true, false));
        feed(Frames.face(0.5f, 0.35f, true, false));
        assertNotNull("best distant capture", session.distantFrame);
        feed(Frames.face(0.5f, 0.35f, true, false));
        feed(Frames.face(0.5f, 0.65f, true, false));
        feed(Frames.face(0.5f, 0.65f, true, false));
        assertNotNull("best near capture", session.nearFrame);
        feedTwice(Frames.face(0.5f, 0.65f, true, false));
        feed(Frames.face(0.5f, 0.65f, false, false));
        assertNotNull("eye-closed capture", session.blinkFrame);
        feed(Frames.face(0.5f, 0.65f, true, false));
        session.worker.join(5000);
        Frames.await("completion", 5000, () -> recorder.calls.contains("complete"));
        // The view hands the detection's end to the callback once.
        assertEquals(1, Collections.frequency(recorder.calls, "complete"));

        // Warnings reached the callback (the first at once, others once repeated), the blink
        // prompt among them; the preparation's warnings are counted by code.
        assertEquals(Detector.WarnCode.FACEMISSING, recorder.warnings.get(0));
        assertTrue(recorder.warnings.toString(), recorder.warnings.contains(Detector.WarnCode.FACESMALL));
        assertTrue(recorder.warnings.toString(), recorder.warnings.contains(Detector.WarnCode.PLEASE_BLINK));
        assertTrue(session.sessionLog.cache.containsKey("facenotcenter"));
        assertEquals(3, session.sessionLog.cache.get("facesmall"));
        // The final images went to the engine, as JPEGs of the expected sizes.
        assertJpeg(SdkBridge.looperImage, 600, 600);
        assertJpeg(SdkBridge.fullImage, 480, 480);
        assertNotNull("face crop", SdkBridge.cropImage);
        assertJpeg(SdkBridge.farOriginalImage, 256, 341);
        assertNotNull(SdkBridge.nearImage);
        assertNotNull(SdkBridge.blinkImage);
        assertTrue(SdkBridge.distantCaptureTime > 0 && SdkBridge.nearCaptureTime > 0);
        // The result.
        assertEquals(Detector.DetectionType.DONE, session.detectionType);
        assertFalse(session.running);
        JSONObject values = session.sessionLog.recordKey;
        assertTrue(values.getBoolean("sdk_detection_success"));
        assertTrue(values.has("prepare_duration"));
        assertTrue(values.getDouble("model_fps") > 0);
        assertTrue(values.has("compress_fps"));
        assertEquals(1, session.sessionLog.details.length());
        // The action's statistics are filed under the action.
        assertEquals("blink", session.sessionLog.details.getString(0));
        assertTrue(values.has("blink_detection_frame_count"));
        long duration = values.getLong("blink_duration");
        assertTrue(String.valueOf(duration), duration >= 0 && duration <= System.currentTimeMillis() - began);
        assertTrue(session.processedCount.get() >= 12);
    }

    @Test
    public void mouthAndYawStepsEndTheDetection() throws Exception {
        for (Detector.DetectionType type : new Detector.DetectionType[]{Detector.DetectionType.MOUTH, Detector.DetectionType.POS_YAW}) {
            startSession(type);
            for (int i = 0; i < 2; i++) {
                feed(Frames.face(0.5f, 0.35f, true, false));
            }
            for (int i = 0; i < 2; i++) {
                feed(Frames.face(0.5f, 0.65f, true, false));
            }
            feedTwice(Frames.face(0.5f, 0.65f, true, false));
            if (type == Detector.DetectionType.MOUTH) {
                feed(Frames.face(0.5f, 0.65f, true, true));
                feed(Frames.face(0.5f, 0.65f, true, false));
            } else {
                feed(Frames.face(0.62f, 0.65f, true, false));
            }
            session.worker.join(5000);
            Frames.await(type + " completion", 5000, () -> recorder.calls.contains("complete"));
            assertEquals(type.toString(), Detector.DetectionType.DONE, session.detectionType);
            assertTrue(recorder.warnings.contains(Detector.WarnCode.FACEINACTION));
            assertNotNull(SdkBridge.fullImage);
            session.release();
            SdkBridge.fullImage = null;
        }
    }

    @Test
    public void weakLightAndTwoFacesWarnAndATimeoutEndsInFailure() throws Exception {
        startSession(Detector.DetectionType.BLINK);
        feedTwice(Frames.dark());
        feedTwice(Frames.twoFaces());
        Frames.await("warnings", 5000, () -> recorder.warnings.contains(Detector.WarnCode.WARN_MULTIPLEFACES));
        assertTrue(recorder.warnings.contains(Detector.WarnCode.WARN_WEAKLIGHT));
        // The preparation's time runs out (its start moved back past the limit).
        session.worker.startTime = System.currentTimeMillis() - DetectConfig.maxWaitMillis - 1000;
        feed(Frames.blank(60));
        session.worker.join(5000);
        Frames.await("failure", 5000, () -> !recorder.calls.isEmpty());
        assertEquals("failed:TIMEOUT:BLINK", recorder.calls.get(0));
        assertEquals("prepare_timeout", session.sessionLog.failedReason);
        assertFalse(session.sessionLog.recordKey.getBoolean("sdk_detection_success"));
        assertNull("a failure detaches the view", session.activeView);
        assertNull(SdkBridge.fullImage);
    }

    /**
     * The branches start-up rests on, driven directly: an engine that does not open (handle 0)
     * ends in MODEL_ERROR; a release stops the workers and the single LivenessWorker, shuts the
     * pool (what start-up re-checks between its steps) and drops later frames.
     */
    @Test
    public void handleZeroIsAModelErrorAndReleaseStopsEveryStep() throws Exception {
        recorder = new RecordingCallback();
        session = new DetectorSession(app);
        session.callback = recorder;
        assertEquals(0L, j3d20250528.Oo0Oo(null));
        SdkBridge.unload();
        assertEquals(0L, j3d20250528.Oo0Oo(app.getAssets()));
        session.onInitResult(FaceDetectionError.MODEL_ERROR.toString(), "model error", false);
        Frames.await("model error", 5000, () -> !recorder.calls.isEmpty());
        assertEquals("result:MODEL_ERROR:false", recorder.calls.get(0));
        JSONObject event = new JSONObject(((app.trace.TraceRecord) new InitEventBuilder(System.currentTimeMillis(), 3).get()).extras);
        assertEquals("model error", event.getString("failed_reason"));
        session.release();

        GuardianLivenessDetectionSDK.init(app, "http://127.0.0.1:9/");
        startSession(Detector.DetectionType.BLINK);
        LivenessWorker worker = session.worker;
        feed(Frames.face(0.5f, 0.35f, true, false));
        int discarded = session.status.discardedCameraFrames;
        session.release();
        worker.join(5000);
        assertFalse(worker.isAlive());
        assertTrue(session.preprocessExecutor.awaitTermination(5, TimeUnit.SECONDS));
        assertTrue(session.preprocessExecutor.isShutdown());
        assertTrue(session.released);
        camera.previewing = true;
        camera.deliverFrame(Frames.blank(60));
        assertEquals(discarded + 1, session.status.discardedCameraFrames);
        assertTrue(SdkBridge.events.contains("stage_detector_release_finished"));
    }

    static void assertJpeg(byte[] data, int width, int height) {
        assertNotNull(data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        assertEquals(width, options.outWidth);
        assertEquals(height, options.outHeight);
    }
}
