// Stand-in for the liveness SDK's servers, for tests: on a loopback port, each SDK service at
// <base>/<service name in lower case> (the URLs the engine stand-in hands out). The licence/auth
// check (auth_check) always refuses. The upload services (event_tracking, upload_video,
// event_tracking_upload_image) accept what they are sent and keep it for the tests to read.
// Answers are {code, success, message}.
package liveness;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class LivenessServer {

    /** One request the server received. */
    public static final class Received {
        public final String service;
        public final Map<String, String> headers;
        public final String body;

        Received(String service, Map<String, String> headers, String body) {
            this.service = service;
            this.headers = headers;
            this.body = body;
        }
    }

    final HttpServer server;
    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    LivenessServer(HttpServer server) {
        this.server = server;
    }

    public static LivenessServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LivenessServer stub = new LivenessServer(http);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    /** The base URL the SDK is given (ends in '/'). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** What the server received for one service, in order. */
    public List<Received> of(String service) {
        List<Received> list = new ArrayList<>();
        synchronized (received) {
            for (Received r : received) {
                if (r.service.equals(service)) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    void handle(HttpExchange exchange) throws IOException {
        String service = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, String.join(",", v)));
        String body = read(exchange.getRequestBody());
        int status = 200;
        String answer;
        switch (service) {
            case "auth_check":
                received.add(new Received(service, headers, body));
                answer = "{\"code\":\"LICENSE_INVALID\",\"success\":false,\"message\":\"licence refused\"}";
                break;
            case "event_tracking":
            case "event_tracking_upload_image":
            case "upload_video":
                received.add(new Received(service, headers, body));
                answer = body.isEmpty()
                        ? "{\"code\":\"PARAMETER_ERROR\",\"success\":false,\"message\":\"empty body\"}"
                        : "{\"code\":\"SUCCESS\",\"success\":true,\"message\":\"OK\"}";
                break;
            default:
                status = 404;
                answer = "{\"code\":\"NOT_FOUND\",\"success\":false,\"message\":\"no service " + service + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
