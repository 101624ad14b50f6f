/*
 * Runs one HTTP request over HttpURLConnection and records how long each phase took. execute calls
 * the steps in a fixed order: openConnection, applyHeaders, writeBody, connect, readResponse. The
 * steps read the current request and connection from fields, so they are only meant to run inside
 * execute. Each instance owns one HttpResponse and one TimeCostDetails, and every call reuses
 * them, so a second execute overwrites the first call's result. A failure in any step is recorded
 * as a code and message on the shared timing object instead of being thrown.
 */
package app.http;

import ai.advance.network.BodyContentType;
import ai.advance.network.NetworkFailedException;

import android.text.TextUtils;

import config.HttpConfig;

import intercept.Interceptor;
import intercept.InterceptorChain;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import kotlin.reflect.y_2;

import payload.JsonBody;
import payload.MultipartBody;

import ssl.CertificateTrustManager;
import ssl.SocketFactoryCache;
import ssl.WrappedSocketFactory;

import util.IntHolder;

public final class HttpClient {
    /**
     * Interceptors applied in order to a successful response body; filled from the config in the
     * constructor.
     */
    public final InterceptorChain interceptors;
    /**
     * Connection for the current request; openConnection sets it and execute disconnects it when
     * the call ends.
     */
    public HttpURLConnection connection;
    public HttpRequest request;
    public final TimeCostDetails timing;
    public final HttpResponse response;
    /**
     * Used as both the connect and the read timeout, which HttpURLConnection takes in
     * milliseconds.
     */
    public final int timeout;
    /**
     * Starts at -1; whenever it is not -1, execute copies it into connectCostTime.
     */
    public int fallbackCode;

    public HttpClient(HttpConfig httpConfig) {
        new IntHolder(1);
        this.interceptors = new InterceptorChain();
        this.timing = new TimeCostDetails();
        System.currentTimeMillis();
        // The one response object that every execute call returns; it shares this client's timing
        // object.
        this.response = new HttpResponse(null, this.timing);
        this.fallbackCode = -1;
        // This is a JVM-wide system property, so it affects every HttpURLConnection in the
        // process, not only this client.
        System.setProperty("http.maxConnections", "30");
        // Dereferences the config so that a null config fails here with a NullPointerException.
        httpConfig.getClass();
        this.timeout = httpConfig.timeout;
        ArrayList arrayList = (ArrayList) httpConfig.interceptors;
        // With no configured interceptors the chain stays empty, and readResponse returns bodies
        // unchanged.
        if (arrayList.isEmpty()) {
            return;
        }
        // Copies the interceptors in config order, so the first one in the config sits at index 0
        // of the chain.
        for (Interceptor interceptor : (ArrayList<Interceptor>) arrayList) {
            ((ArrayList) this.interceptors.items).add(interceptor);
        }
    }

    /**
     * dnsCostTime here is the time from parsing the URL to setting the timeouts, including the
     * choice of TLS setup.
     */
    public final void openConnection(TimeCostDetails timeCostDetails) throws IOException {
        String str = this.request.url;
        if (!str.startsWith("http")) {
            str = "null".concat(str);
        }
        long startMillis = System.currentTimeMillis();
        URL url = new URL(str);
        if (str.startsWith("https")) {
            this.connection = (HttpsURLConnection) url.openConnection();
            String str2 = this.request.certificate;
            if (!TextUtils.isEmpty(str2)) {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) this.connection;
                int kind = 0;
                CallbackHolder callbackHolder = new CallbackHolder(this, kind);
                ConcurrentHashMap concurrentHashMap = SocketFactoryCache.cache;
                // The socket factory is cached per host in a shared map. On a miss, a TLS context
                // using CertificateTrustManager built from the certificate string is wrapped and
                // stored. Later clients to the same host reuse that factory, together with the
                // CallbackHolder of the client that first built it.
                try {
                    String host = httpsURLConnection.getURL().getHost();
                    SSLSocketFactory socketFactory = (SSLSocketFactory) SocketFactoryCache.cache.get(host);
                    if (socketFactory == null) {
                        CertificateTrustManager trustManager = new CertificateTrustManager(str2);
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                        socketFactory = new WrappedSocketFactory(sslContext.getSocketFactory(), callbackHolder);
                        concurrentHashMap.put(host, socketFactory);
                    }
                    httpsURLConnection.setSSLSocketFactory(socketFactory);
                } catch (Exception e) {
                    // Any failure while building the TLS context or the factory surfaces as an
                    // IOException, which execute records with code -2.
                    throw new IOException(e);
                }
            } else if (!(HttpsURLConnection.getDefaultSSLSocketFactory() instanceof WrappedSocketFactory)) {
                // With no certificate, the process-wide default factory is replaced by a wrapped
                // one. The type check stops repeated calls from wrapping a factory that is already
                // wrapped.
                HttpsURLConnection.setDefaultSSLSocketFactory(new WrappedSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault(), new CallbackHolder(this, 1)));
            }
        } else {
            this.connection = (HttpURLConnection) url.openConnection();
        }
        // The timeouts must be set before connect() so that they apply to this request.
        this.connection.setConnectTimeout(this.timeout);
        this.connection.setReadTimeout(this.timeout);
        timeCostDetails.dnsCostTime = System.currentTimeMillis() - startMillis;
    }

    /**
     * Only status 200 counts as success; any other code, including other 2xx codes, returns null
     * and stores the status message as failedMessage. responseCostTime runs from the status
     * request to the end of reading.
     */
    public final String readResponse(TimeCostDetails timeCostDetails, HttpURLConnection httpURLConnection) throws NetworkFailedException, IOException {
        long startMillis = System.currentTimeMillis();
        int responseCode = httpURLConnection.getResponseCode();
        timeCostDetails.httpCode = responseCode;
        if (responseCode == 200) {
            // An InputStreamReader without a charset decodes with the platform default, while
            // writeBody encodes JSON as UTF-8. readLine also drops line terminators, so the lines
            // are joined with no newlines.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()))) {
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        sb.append(line);
                    } else {
                        String string = sb.toString();
                        long endMillis = System.currentTimeMillis();
                        timeCostDetails.responseCostTime = endMillis - startMillis;
                        timeCostDetails.endTime = endMillis;
                        InterceptorChain interceptorChain = this.interceptors;
                        // The body text goes through the chain starting at position 0, and only
                        // when at least one interceptor is configured.
                        if (!((ArrayList) interceptorChain.items).isEmpty()) {
                            string = interceptorChain.proceed(0, string);
                        }
                        return string;
                    }
                }
            }
        } else {
            long endMillis = System.currentTimeMillis();
            timeCostDetails.endTime = endMillis;
            timeCostDetails.responseCostTime = endMillis - startMillis;
            timeCostDetails.failedMessage = httpURLConnection.getResponseMessage();
            return null;
        }
    }

    /**
     * Records the status and message on the shared timing, sets the response body, and disconnects
     * when a connection exists.
     */
    public final void fail(HttpURLConnection httpURLConnection, String code, String message, int httpCode, String body) {
        TimeCostDetails timeCostDetails = this.timing;
        timeCostDetails.httpCode = httpCode;
        timeCostDetails.failedMessage = message;
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        this.response.body = body;
    }

    /**
     * The method and headers must be set before writeBody opens the output stream, because
     * HttpURLConnection rejects request properties once it has connected.
     */
    public final HttpResponse execute(HttpRequest httpRequest) {
        HttpResponse httpResponse = this.response;
        this.request = httpRequest;
        long startMillis = System.currentTimeMillis();
        TimeCostDetails timeCostDetails = this.timing;
        timeCostDetails.startTime = startMillis;
        try {
            if (false) {
                throw (InterruptedException) null;
            }
            openConnection(timeCostDetails);
            applyHeaders(timeCostDetails, this.connection);
            writeBody(timeCostDetails, this.connection);
            this.connection.connect();
            httpResponse.body = readResponse(timeCostDetails, this.connection);
        } catch (InterruptedException unused) {
            fail(this.connection, "-1", "Network is canceled", -1, null);
        } catch (NetworkFailedException failure) {
            fail(this.connection, failure.getCode(), failure.getMessage(), 200, failure.getResponse());
        } catch (Exception e) {
            fail(this.connection, "-2", e.getMessage(), -2, null);
        } finally {
            // This runs on success and on failure, so totalCostTime and endTime always cover the
            // whole call, replacing the endTime that readResponse set.
            long endMillis = System.currentTimeMillis();
            timeCostDetails.totalCostTime = endMillis - startMillis;
            timeCostDetails.endTime = endMillis;
            int code = this.fallbackCode;
            if (code != -1) {
                timeCostDetails.connectCostTime = code;
            }
            HttpURLConnection httpURLConnection = this.connection;
            // Skipped when this client has never opened a connection.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return httpResponse;
    }

    /**
     * Writes only for POST with a non-null body. Content-Type is set before getOutputStream
     * because properties cannot change once the stream is open. A JsonBody with empty text sends
     * nothing, yet the body timing and contentLength are still recorded.
     */
    public final void writeBody(TimeCostDetails timeCostDetails, HttpURLConnection httpURLConnection) throws IOException {
        androidx.camera.core.a_2 body = this.request.body;
        if ("POST".equals(this.request.method) && body != null) {
            long startMillis = System.currentTimeMillis();
            httpURLConnection.setDoOutput(true);
            if (body instanceof JsonBody) {
                String str = ((JsonBody) body).json;
                if (!TextUtils.isEmpty(str)) {
                    httpURLConnection.setRequestProperty("Content-Type", BodyContentType.JSON.getValue() + "; charset=UTF-8");
                    try (DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream())) {
                        dataOutputStream.write(str.getBytes(StandardCharsets.UTF_8));
                    }
                }
            } else if (body instanceof MultipartBody) {
                MultipartBody multipartBody = (MultipartBody) body;
                // Uses the stored bytes when present, and otherwise writes the bytes y_2.n returns
                // for this body; both paths send the same fixed boundary in the header.
                byte[] bytes = multipartBody.bytes;
                if (bytes != null) {
                    httpURLConnection.setRequestProperty("Content-Type", BodyContentType.MULTIPART.getValue() + "; boundary=esu2fhj1C0QmBl2Z");
                    try (OutputStream os = new DataOutputStream(httpURLConnection.getOutputStream())) {
                        os.write(bytes);
                    }
                } else {
                    httpURLConnection.setRequestProperty("Content-Type", BodyContentType.MULTIPART.getValue() + "; boundary=esu2fhj1C0QmBl2Z");
                    try (OutputStream os = new DataOutputStream(httpURLConnection.getOutputStream())) {
                        os.write(y_2.n(multipartBody));
                    }
                }
            }
            timeCostDetails.requestBodyCostTime = System.currentTimeMillis() - startMillis;
            // contentLength comes from the body object, not from counting the bytes written above.
            timeCostDetails.contentLength = body.i();
        }
    }

    /**
     * Sets the method, then each header. Entries with an empty key or a null value are skipped,
     * and values are sent as their toString() text.
     */
    public final void applyHeaders(TimeCostDetails timeCostDetails, HttpURLConnection httpURLConnection) throws ProtocolException {
        long startMillis = System.currentTimeMillis();
        httpURLConnection.setRequestMethod(this.request.method);
        HashMap map = this.request.headers;
        if (!map.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String str = (String) entry.getKey();
                Object value = entry.getValue();
                if (!TextUtils.isEmpty(str) && value != null) {
                    httpURLConnection.setRequestProperty(str, value.toString());
                }
            }
        }
        timeCostDetails.requestHeaderCostTime = System.currentTimeMillis() - startMillis;
    }
}
