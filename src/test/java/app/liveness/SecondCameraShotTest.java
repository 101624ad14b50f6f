/*
 * Drives one CameraSession under native graphics, with a FrameCollector as its preview callback
 * reporting capture status through a ReportTask into a list. Frames are delivered by hand. The
 * first gives no status, and the second triggers exactly one capture_done that a third frame does
 * not repeat. The test then checks the event files written per frame, waits for the JPEG shot to
 * reach SdkBridge.backImage, and reads the wait_bk_cam_finish and bk_img_cbk entries.
 */
package app.liveness;

import aai.liveness.GuardianLivenessDetectionSDK;

import android.app.Activity;

import app.trace.TraceEntry;
import app.trace.TraceSnapshot;

import intl.LogFileType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The second-camera shot. CameraSession opens a camera by id, its FrameCollector takes the
 * second preview frame, and CaptureThread compresses it and hands it to the engine ("bk_img").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondCameraShotTest {

    @After
    public void tearDown() {
        SdkBridge.unload();
    }

    @Test
    public void secondPreviewFrameIsCapturedAndSaved() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GuardianLivenessDetectionSDK.init(activity.getApplication(), "http://127.0.0.1:9/");
        List<String> statuses = Collections.synchronizedList(new ArrayList<>());
        // Each capture status string is appended to the list, so its contents show how many
        // captures were reported.
        CaptureStatusListener listener = statuses::add;
        CameraSession camera = new CameraSession(activity);
        camera.eventSink = new TraceSnapshot("second-camera");
        FrameCollector collector = new FrameCollector(camera, new ReportTask(listener, 0), camera.eventSink, 1);
        camera.previewCallback = collector;
        camera.openCamera(1);
        assertTrue(camera.previewing);
        // The stand-in camera's frames are 640 x 480.
        camera.previewSize.width = Frames.W;
        camera.previewSize.height = Frames.H;

        camera.deliverFrame(Frames.face(0.5f, 0.4f, true, false));
        assertTrue(statuses.isEmpty());
        // The start time is taken between the first and second frames and later handed to
        // InitEventBuilder as the wait's start.
        long start = System.currentTimeMillis();
        camera.deliverFrame(Frames.face(0.5f, 0.4f, true, false));
        camera.deliverFrame(Frames.face(0.5f, 0.4f, true, false));
        // Three frames produce a single capture_done, even though the collector counted all three.
        assertEquals(Collections.singletonList("capture_done"), statuses);
        assertEquals(3, collector.frameCount);
        // Each frame is recorded as a bk_img_cbk event; nothing is stored as a crash.
        File files = activity.getFilesDir();
        // File.list returns null when the directory does not exist, so this shows no crash
        // directory was ever created.
        assertNull("crash records", new File(files, LogFileType.CRASH.directory).list());
        // One event file per delivered frame, filtered by the bk_img_cbk name and the event
        // suffix.
        assertEquals(3, new File(files, LogFileType.EVENT.directory).list((d, n) -> n.endsWith("bk_img_cbk" + LogFileType.EVENT.fileSuffix)).length);
        // The shot is saved asynchronously, so the test polls for up to 10 s before checking it is
        // a 640 x 480 JPEG.
        Frames.await("the saved shot", 10000, () -> SdkBridge.backImage != null);
        LivenessDetectionTest.assertJpeg(SdkBridge.backImage, Frames.W, Frames.H);
        assertTrue(ImageNative.Oo0O00O0000oo());
        // The wait-for-shot event reports it.
        TraceEntry waited = (TraceEntry) new InitEventBuilder(start, 0).get();
        assertEquals("wait_bk_cam_finish", waited.tag);
        assertEquals(true, waited.extras.get("exist"));
        assertEquals("bk_img_cbk", ((app.trace.TraceRecord) new ReportTask(collector, 1).get()).tag);
    }
}
