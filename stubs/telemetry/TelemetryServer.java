// Stand-in for the liveness SDK's telemetry upload endpoint (TelemetryConfig.endpoint), which
// can't be had: a loopback com.sun.net.httpserver server, HTTP or HTTPS, that keeps every request
// it receives (path, headers, body; multipart parts read with OkHttp's MultipartReader) and
// answers with `status` and a small JSON body. For tests.
package telemetry;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.SSLContext;
import okhttp3.MultipartReader;
import okio.Buffer;

/**
 * Each request to any path is read whole and recorded with its headers, with repeated values
 * joined by commas. For multipart/form-data, parts are split by their Content-Disposition into
 * text fields and files keyed by file name. The reply uses the status field as read before parsing
 * and reports how many requests were recorded before this one, or it is 400 with BAD_MULTIPART
 * when the multipart reader throws.
 */
public final class TelemetryServer {

  /** One received request. */
  public static final class Received {
    public final String method;
    public final String path;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final byte[] body;
    /** Multipart text parts by name. */
    public final Map<String, String> fields = new LinkedHashMap<>();
    /** Multipart file parts: file name to content. */
    public final Map<String, String> files = new LinkedHashMap<>();

    Received(String method, String path, byte[] body) {
      this.method = method;
      this.path = path;
      this.body = body;
    }

    public String header(String name) {
      for (Map.Entry<String, String> e : headers.entrySet()) {
        if (e.getKey().equalsIgnoreCase(name)) {
          return e.getValue();
        }
      }
      return null;
    }

    public String text() {
      return new String(body, StandardCharsets.UTF_8);
    }
  }

  private final HttpServer http;
  public final List<Received> received = new CopyOnWriteArrayList<>();
  /** The status every answer gets. */
  public volatile int status = 200;

  private TelemetryServer(HttpServer http) {
    this.http = http;
    http.createContext("/", this::handle);
    http.start();
  }

  public static TelemetryServer start(int port) throws IOException {
    return new TelemetryServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
  }

  public static TelemetryServer startHttps(int port, SSLContext context) throws IOException {
    HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    https.setHttpsConfigurator(new HttpsConfigurator(context));
    return new TelemetryServer(https);
  }

  /** "http(s)://127.0.0.1:port" */
  public String url() {
    return (http instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + http.getAddress().getPort();
  }

  public void stop() {
    http.stop(0);
  }

  /** The requests received on this path. */
  public List<Received> on(String path) {
    List<Received> list = new ArrayList<>();
    for (Received r : received) {
      if (r.path.equals(path)) {
        list.add(r);
      }
    }
    return list;
  }

  private void handle(HttpExchange ex) throws IOException {
    byte[] body = ex.getRequestBody().readAllBytes();
    Received r = new Received(ex.getRequestMethod(), ex.getRequestURI().getPath(), body);
    ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k, String.join(",", v)));
    String type = r.header("Content-Type");
    String answer;
    int code = status;
    try {
      if (type != null && type.startsWith("multipart/form-data")) {
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
        try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
          MultipartReader.Part part;
          while ((part = reader.nextPart()) != null) {
            String disposition = part.headers().get("Content-Disposition");
            String name = param(disposition, "name");
            String fileName = param(disposition, "filename");
            String content = part.body().readUtf8();
            if (fileName != null) {
              r.files.put(fileName, content);
            } else {
              r.fields.put(name, content);
            }
          }
        }
      }
      answer = "{\"code\":\"SUCCESS\",\"received\":" + received.size() + "}";
    } catch (IOException e) {
      code = 400;
      answer = "{\"code\":\"BAD_MULTIPART\"}";
    }
    received.add(r);
    byte[] out = answer.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    ex.sendResponseHeaders(code, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private static String param(String disposition, String key) {
    if (disposition == null) {
      return null;
    }
    for (String piece : disposition.split(";")) {
      String p = piece.trim();
      if (p.startsWith(key + "=")) {
        return p.substring(key.length() + 1).replace("\"", "");
      }
    }
    return null;
  }
}
