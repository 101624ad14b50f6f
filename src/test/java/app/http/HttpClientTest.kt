/*
 * Runs the SDK's HttpClient against a local TelemetryServer and compares what the server received
 * with what the client reports. One test sends a JSON POST and then a multipart POST through an
 * interceptor. One drives a 500 answer, a throwing interceptor and a closed port, checking that
 * each failure lands on the response's timing instead of being thrown. One serves HTTPS and checks
 * certificate pinning with a wrong and a right certificate.
 */
package app.http

import ai.advance.network.NetworkFailedException
import config.HttpConfig
import intercept.Interceptor
import java.io.File
import java.security.KeyFactory
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payload.JsonBody
import payload.MultipartBody
import ssl.SocketFactoryCache
import telemetry.TelemetryServer

/** The SDK's HttpClient against the telemetry endpoint stand-in. */
@RunWith(RobolectricTestRunner::class)
class HttpClientTest {

    /**
     * Reads a PEM file from the test classpath under /tls; the !! fails the test at once if it is
     * missing.
     */
    private fun resource(name: String) = javaClass.getResource("/tls/$name")!!.readText()

    @Test
    fun sendsJsonAndMultipartWithHeadersInterceptorsAndTiming() {
        val server = TelemetryServer.start(0)
        try {
            val seen = ArrayList<String>()
            // The interceptor records each raw response body and returns it with SUCCESS changed
            // to OK, so the checks below can tell the server's text from what the caller gets.
            val client = HttpClient(HttpConfig(5000, listOf(Interceptor { body -> seen.add(body); body.replace("SUCCESS", "OK") })))
            val json = HttpRequest()
            json.url = server.url() + "/detect"
            json.headers["X-ADVAI-LOCALE"] = "zh_CN"
            // A header with a null value; the check on "skipped" below shows it is not sent.
            json.headers["skipped"] = null
            json.body = JsonBody("{\"a\":\"张\"}")

            val answer = client.execute(json)

            assertEquals("{\"code\":\"OK\",\"received\":0}", answer.body)
            assertEquals(listOf("{\"code\":\"SUCCESS\",\"received\":0}"), seen)
            assertEquals(200, answer.timing.httpCode)
            // 11 is the UTF-8 size of the request body: eight ASCII characters plus three bytes
            // for 张, so contentLength counts bytes sent, not characters.
            assertEquals(11, answer.timing.contentLength)
            assertTrue(answer.timing.startTime > 0 && answer.timing.endTime >= answer.timing.startTime)
            assertEquals(answer.timing.endTime - answer.timing.startTime, answer.timing.totalCostTime)
            val got = server.received[0]
            assertEquals("POST", got.method)
            assertEquals("application/json; charset=UTF-8", got.header("Content-Type"))
            assertEquals("zh_CN", got.header("X-ADVAI-LOCALE"))
            assertNull(got.header("skipped"))
            assertEquals("{\"a\":\"张\"}", got.text())

            val file = File.createTempFile("trace", ".aailt")
            file.writeText("record-1")
            val multipart = MultipartBody()
            multipart.fields["appId"] = "app-1"
            multipart.files.add(file)
            val upload = HttpRequest()
            upload.url = server.url() + "/event"
            upload.body = multipart

            val second = client.execute(upload)

            assertEquals(200, second.timing.httpCode)
            val part = server.received[1]
            assertEquals("multipart/form-data; boundary=esu2fhj1C0QmBl2Z", part.header("Content-Type"))
            assertEquals("app-1", part.fields["appId"])
            // Uploaded parts are looked up by file name, which createTempFile made unique.
            assertEquals("record-1", part.files[file.name])
            assertEquals(part.body.size, second.timing.contentLength)
        } finally {
            server.stop()
        }
    }

    @Test
    fun failuresAreRecordedOnTheTimingNotThrown() {
        val server = TelemetryServer.start(0)
        try {
            val request = HttpRequest()
            request.url = server.url() + "/detect"
            request.body = JsonBody("{}")

            // a non-200 answer: no body, its status and message kept
            server.status = 500
            // With a non-200 status, execute still returns normally: body is null and
            // failedMessage holds the HTTP reason phrase.
            val refused = HttpClient(HttpConfig(5000, null)).execute(request)
            assertNull(refused.body)
            assertEquals(500, refused.timing.httpCode)
            assertEquals("Internal Server Error", refused.timing.failedMessage)

            // an interceptor that judges the 200 answer a failure
            server.status = 200
            // The thrown NetworkFailedException leaves the code at 200 and its message becomes
            // failedMessage, while body keeps the server's unmodified text; "received" is 1
            // because the 500 request came first.
            val judged = HttpClient(HttpConfig(5000, listOf(Interceptor { body ->
                throw NetworkFailedException("PARAMETER_ERROR", "bad answer", body)
            }))).execute(request)
            assertEquals(200, judged.timing.httpCode)
            assertEquals("bad answer", judged.timing.failedMessage)
            assertEquals("{\"code\":\"SUCCESS\",\"received\":1}", judged.body)

            // nobody listening
            val closedPort = java.net.ServerSocket(0).use { it.localPort }
            request.url = "http://127.0.0.1:$closedPort/detect"
            val down = HttpClient(HttpConfig(2000, null)).execute(request)
            assertNull(down.body)
            assertEquals(-2, down.timing.httpCode)
        } finally {
            server.stop()
        }
    }

    @Test
    fun pinsTheGivenCertificate() {
        // The PEM armour lines are stripped and the MIME decoder skips line breaks, leaving the
        // PKCS#8 DER bytes of the RSA key.
        val keyDer = Base64.getMimeDecoder().decode(resource("server-key.pem").replace(Regex("-----[A-Z ]+-----"), ""))
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(keyDer))
        val cert = CertificateFactory.getInstance("X.509").generateCertificate(resource("server-cert.pem").byteInputStream())
        // An in-memory PKCS12 store with an empty password holds the server key and its
        // certificate for the server's KeyManager.
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setKeyEntry("server", key, CharArray(0), arrayOf(cert)) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, CharArray(0)) }
        val context = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        val server = TelemetryServer.startHttps(0, context)
        try {
            val request = HttpRequest()
            request.url = server.url() + "/log"
            request.body = JsonBody("{\"pinned\":true}")

            // a certificate that doesn't match: the handshake fails, nothing reaches the server
            SocketFactoryCache.cache.clear()
            request.certificate = resource("other-cert.pem")
            val mismatch = HttpClient(HttpConfig(5000, null)).execute(request)
            assertNull(mismatch.body)
            assertEquals(-2, mismatch.timing.httpCode)
            // The handshake failed before any request was sent, so the server logged nothing.
            assertTrue(server.received.isEmpty())

            SocketFactoryCache.cache.clear()
            request.certificate = resource("server-cert.pem")
            val pinned = HttpClient(HttpConfig(5000, null)).execute(request)
            assertEquals(200, pinned.timing.httpCode)
            assertEquals("{\"code\":\"SUCCESS\",\"received\":0}", pinned.body)
            // Index 0 because the mismatched attempt never reached the server.
            assertEquals("{\"pinned\":true}", server.received[0].text())
        } finally {
            SocketFactoryCache.cache.clear()
            server.stop()
        }
    }
}
