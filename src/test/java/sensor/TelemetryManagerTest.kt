/*
 * Drives the TelemetryManager singleton against a local TelemetryServer and follows each record
 * kind from its store under filesDir/aai to the endpoint. An event marked uploaded is sent at
 * once. A log line stays in the logs store until triggerUpload asks for it. Crashes, both reported
 * and uncaught, reach /crash. The second test checks that initialize refuses a config with any
 * empty or null field and installs no uncaught-exception handler. Both tests save the default
 * handler and restore it afterwards.
 */
package sensor

import aai.telemetry.enums.MonitorType
import app.trace.EventSupplier
import app.trace.TraceRecord
import config.TelemetryConfig
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import telemetry.TelemetryServer

/** TelemetryManager: records into its stores under filesDir/aai and uploads to the endpoint stand-in. */
@RunWith(RobolectricTestRunner::class)
class TelemetryManagerTest {

    /**
     * Every field is filled here. The second test blanks one field at a time to show that each one
     * is required.
     */
    private fun config(endpoint: String) = TelemetryConfig().apply {
        this.endpoint = endpoint
        appId = "shop-app"
        deviceId = "dev-1"
        userId = "13800000001"
        appVersion = "1.0.0"
        osVersion = "15"
        manufacturer = "Google"
        model = "Pixel"
    }

    /**
     * Polls every 20 ms and fails after 10 s. Uploads and file removals finish off the test
     * thread, so any check that depends on them has to wait here.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * A store folder that does not exist yet counts as empty instead of failing.
     */
    private fun stored(folder: String) =
        File(RuntimeEnvironment.getApplication().filesDir, "aai/$folder").listFiles()?.toList() ?: emptyList()

    /**
     * single() fails unless the upload carried exactly one file, and that file's text is parsed as
     * the JSON record.
     */
    private fun record(upload: TelemetryServer.Received) = JSONObject(upload.files.values.single())

    @Test
    fun recordsEventsLogsAndCrashesAndUploadsThem() {
        val server = TelemetryServer.start(0)
        // initialize can replace the default handler, and the uncaught crash below relies on that.
        // The finally block puts the original back so later tests are not affected.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        try {
            val telemetry = TelemetryManager.getInstance()
            val session = telemetry.initialize(config(server.url()))!!

            // an event marked for upload goes at once
            telemetry.recordEvent(EventSupplier {
                TraceRecord().apply { tag = "CAMERA_OPEN_FINISH"; extras = hashMapOf("result" to true); uploaded = true }
            }, session)
            waitFor("the event upload") { server.on("/event").isNotEmpty() }
            val event = server.on("/event")[0]
            assertEquals("shop-app", event.fields["appId"])
            assertEquals("13800000001", event.fields["userId"])
            assertEquals("Standard", event.fields["platform"])
            val eventRecord = record(event)
            // The tag is sent lower-cased as the record key. Its extras become the JSON value,
            // with the session id added.
            assertEquals("camera_open_finish", eventRecord.getString("key"))
            val eventValue = JSONObject(eventRecord.getString("value"))
            assertEquals(true, eventValue.getBoolean("result"))
            assertEquals(session.sessionId, eventValue.getString("session_id"))
            // An uploaded file is removed from its store. Waiting for that keeps the log-file
            // counts below exact.
            waitFor("the uploaded event file to go") { stored("events").isEmpty() }

            // a log line waits in its store (batched) until an upload is asked for
            telemetry.recordLogMessage("camera opened", session)
            // The count is checked without waiting, so the log file is already written when
            // recordLogMessage returns, and nothing has been sent yet.
            assertEquals(1, stored("logs").size)
            assertTrue(stored("logs")[0].name.endsWith(".aailg"))
            telemetry.triggerUpload(MonitorType.LOG, false)
            waitFor("the log upload") { server.on("/log").isNotEmpty() }
            val log = JSONObject(record(server.on("/log")[0]).getString("value"))
            assertEquals("camera opened", log.getString("message"))
            waitFor("the uploaded log file to go") { stored("logs").isEmpty() }

            // a step's first mark is kept as a log line too
            telemetry.recordNamedEvent("DISTANT_FACE_CAPTURE", session)
            // The logs store was emptied by the upload above, so this one file is the step mark.
            assertEquals(1, stored("logs").size)

            // a crash: reported, and one that no code catches
            telemetry.reportCrash(IllegalStateException("reported"), session)
            // The reported crash must be uploaded and its file gone before the uncaught one
            // starts, so /crash holds exactly one entry here.
            waitFor("the reported crash upload") { server.on("/crash").size == 1 && stored("crashes").isEmpty() }
            // This exception escapes the thread, so it reaches the handler installed by
            // initialize, which sends a second crash.
            val worker = Thread { throw IllegalArgumentException("uncaught") }
            worker.start()
            worker.join()
            waitFor("both crash uploads") { server.on("/crash").size >= 2 }
            val traces = server.on("/crash").map { JSONObject(record(it).getString("value")).getString("stack_trace") }
            assertTrue(traces.any { it.contains("IllegalStateException: reported") })
            assertTrue(traces.any { it.contains("IllegalArgumentException: uncaught") })
            // Entry 0 is the reported crash, because the wait above finished before the worker
            // thread started.
            assertEquals("Warning", JSONObject(record(server.on("/crash")[0]).getString("value")).getString("level"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
            server.stop()
        }
    }

    @Test
    fun initializeGivesNullForAConfigWithAnEmptyField() {
        val telemetry = TelemetryManager.getInstance()
        val fields = listOf<(TelemetryConfig) -> Unit>(
            { it.endpoint = "" }, { it.appId = "" }, { it.deviceId = null }, { it.userId = "" },
            { it.appVersion = "" }, { it.osVersion = "" }, { it.manufacturer = "" }, { it.model = null },
        )
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        try {
            for (empty in fields) {
                // Each config differs from a full one by a single field set to "" or null, and
                // each must make initialize return null.
                assertNull(telemetry.initialize(config("http://127.0.0.1:1").also(empty)))
            }
            assertEquals(previous, Thread.getDefaultUncaughtExceptionHandler()) // nothing installed
            // The same config with every field set succeeds, so each null above comes only from
            // its blanked field.
            assertNotNull(telemetry.initialize(config("http://127.0.0.1:1")))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
