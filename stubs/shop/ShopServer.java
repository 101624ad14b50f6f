// Stand-in for the app's shop backend, written from the app's own callers (ApiService.kt, view
// models, models), for tests and local runs. HTTP side: a loopback com.sun.net.httpserver server,
// the dispatch table "METHOD path" -> handler, request parsing, the {code, msg, data} envelope and
// the served images. Run: java -cp <classes>:<gson.jar> shop.ShopServer 8080
package shop;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ShopServer {

  /** Gets the parsed request and the logged-in member (null on a public route without a token). */
  interface Handler {
    Object handle(Req req, Store.Member me);
  }

  /** A business error, sent as HTTP 200 with this code and msg. */
  static final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code;

    ApiError(int code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  static ApiError fail(String msg) {
    return new ApiError(0, msg);
  }

  static void failIf(boolean condition, String msg) {
    if (condition) {
      throw fail(msg);
    }
  }

  private record Route(boolean auth, Handler handler) {
  }

  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  private final HttpServer http;
  private final ExecutorService pool = Executors.newFixedThreadPool(4);
  final Store store = Store.load();
  private final Map<String, Route> routes = new HashMap<>();
  private final Map<String, byte[]> placeholders = new HashMap<>();

  private ShopServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    http.setExecutor(pool);
    http.createContext("/", this::serve);
    MemberApi.register(this);
    ShopApi.register(this);
    TradeApi.register(this);
  }

  /** Starts on 127.0.0.1:port (0 = a free port) with fresh data from /shop-data.json. */
  public static ShopServer start(int port) {
    try {
      ShopServer server = new ShopServer(port);
      server.http.start();
      return server;
    } catch (IOException e) {
      throw new IllegalStateException("cannot start the shop stand-in on port " + port, e);
    }
  }

  public int port() {
    return http.getAddress().getPort();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + port() + "/";
  }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
  }

  /** The last SMS code sent to phone for type (register, upmember, ...), or null. */
  public String lastSmsCode(String phone, String type) {
    synchronized (store) {
      return store.lastSmsCode(phone, type);
    }
  }

  public static void main(String[] args) {
    ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("[shop] stand-in shop server on " + server.baseUrl());
  }

  void pub(String key, Handler handler) {
    routes.put(key, new Route(false, handler));
  }

  void auth(String key, Handler handler) {
    routes.put(key, new Route(true, handler));
  }

  private void serve(HttpExchange ex) throws IOException {
    try (ex) {
      String method = ex.getRequestMethod().toUpperCase();
      String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
      if (method.equals("GET") && (path.startsWith("uploads/") || path.startsWith("static/"))) {
        serveFile(ex, path);
        return;
      }
      Req req = null;
      try {
        req = Req.parse(ex);
      } catch (RuntimeException e) {
        System.out.println("[shop] unreadable request " + method + " " + path + ": " + e);
      }
      String json;
      synchronized (store) {
        json = GSON.toJson(dispatch(req, method, path));
      }
      String base = req != null ? req.base : baseUrl();
      send(ex, "application/json; charset=utf-8", json.replace("$BASE/", base).getBytes(UTF_8));
    }
  }

  /** Runs the route under the store lock and returns the {code, msg, data} envelope. */
  private Map<String, Object> dispatch(Req req, String method, String path) {
    Map<String, Object> env = new LinkedHashMap<>();
    try {
      failIf(req == null, "请求格式错误");
      Route route = routes.get(method + " " + path);
      if (route == null) {
        boolean otherMethod = routes.containsKey((method.equals("GET") ? "POST " : "GET ") + path);
        throw new ApiError(otherMethod ? 0 : 404, otherMethod ? "请求方式错误" : "接口不存在: " + path);
      }
      store.sweep();
      Store.Member me = store.memberByToken(req.token);
      if (route.auth && me == null) {
        throw new ApiError(-500, "登录已失效，请重新登录");
      }
      Object data = route.handler.handle(req, me);
      env.put("code", 1);
      env.put("msg", "success");
      env.put("data", data);
    } catch (RuntimeException e) {
      if (!(e instanceof ApiError)) {
        e.printStackTrace();
      }
      env.put("code", e instanceof ApiError a ? a.code : 0);
      env.put("msg", e instanceof ApiError ? e.getMessage() : "服务器错误: " + e);
      env.put("data", null);
    }
    Object code = env.get("code");
    System.out.println("[shop] " + method + " " + path + " -> " + code + (code.equals(1) ? "" : " " + env.get("msg")));
    return env;
  }

  /** Uploads come from memory; static/* are generated placeholder PNGs for the seed images. */
  private void serveFile(HttpExchange ex, String path) throws IOException {
    Store.Upload up;
    synchronized (store) {
      up = path.startsWith("uploads/") ? store.uploads.get(path.substring(8))
          : new Store.Upload(placeholders.computeIfAbsent(path, ShopServer::placeholderPng), "image/png");
    }
    if (up == null) {
      ex.sendResponseHeaders(404, -1);
    } else {
      send(ex, up.contentType(), up.bytes());
    }
  }

  private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(200, body.length);
    ex.getResponseBody().write(body);
  }

  private static byte[] placeholderPng(String name) {
    BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
    Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.35f, 0.95f);
    for (int i = 0; i < 96 * 96; i++) {
      img.setRGB(i % 96, i / 96, (i % 96 / 12 + i / 96 / 12) % 2 == 0 ? color.getRGB() : color.darker().getRGB());
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(img, "png", out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return out.toByteArray();
  }

  /** One request: query, JSON or form body and multipart text parts merged into params. */
  static final class Req {
    final JsonObject params = new JsonObject();
    final List<FilePart> files = new ArrayList<>();
    String token;
    String base;

    record FilePart(String name, String filename, String contentType, byte[] bytes) {
    }

    static Req parse(HttpExchange ex) throws IOException {
      Req r = new Req();
      r.token = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("token"), "").trim();
      String host = ex.getRequestHeaders().getFirst("Host");
      r.base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host) + "/";
      readForm(ex.getRequestURI().getRawQuery(), r.params);
      String contentType = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
      byte[] body = ex.getRequestBody().readAllBytes();
      String text = new String(body, UTF_8).trim();
      if (contentType.toLowerCase().startsWith("multipart/")) {
        r.readMultipart(new String(body, ISO_8859_1), contentType);
      } else if (text.startsWith("{")) {
        JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> r.params.add(e.getKey(), e.getValue()));
      } else {
        readForm(text, r.params);
      }
      return r;
    }

    private static void readForm(String raw, JsonObject into) {
      for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
        String[] kv = pair.split("=", 2);
        into.addProperty(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
      }
    }

    /** The body is read as ISO-8859-1 so that one char is one byte and file parts keep their bytes. */
    private void readMultipart(String body, String contentType) {
      Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
      failIf(!b.find(), "multipart 缺少 boundary");
      String delim = "--" + b.group(1);
      for (int pos = body.indexOf(delim); pos >= 0 && !body.startsWith("--", pos + delim.length()); ) {
        int next = body.indexOf(delim, pos + delim.length());
        int headEnd = body.indexOf("\r\n\r\n", pos);
        if (next < 0 || headEnd < 0 || headEnd > next) {
          break;
        }
        String head = new String(body.substring(pos, headEnd).getBytes(ISO_8859_1), UTF_8);
        byte[] content = body.substring(headEnd + 4, Math.max(headEnd + 4, next - 2)).getBytes(ISO_8859_1);
        Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
        String filename = headerParam(head, "filename");
        if (filename != null) {
          files.add(new FilePart(headerParam(head, "name"), filename, type.find() ? type.group(1) : "", content));
        } else if (headerParam(head, "name") != null) {
          params.addProperty(headerParam(head, "name"), new String(content, UTF_8));
        }
        pos = next;
      }
    }

    private static String headerParam(String head, String key) {
      Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
      return m.find() ? m.group(1) : null;
    }

    boolean has(String key) {
      return !str(key).isEmpty();
    }

    /** The value as text: numbers without a trailing ".0", arrays joined with ",", missing = "". */
    String str(String key) {
      JsonElement e = params.get(key);
      if (e == null || e.isJsonNull()) {
        return "";
      }
      List<String> parts = new ArrayList<>();
      for (JsonElement item : e.isJsonArray() ? e.getAsJsonArray() : List.of(e)) {
        boolean number = item.isJsonPrimitive() && item.getAsJsonPrimitive().isNumber();
        parts.add(number ? new BigDecimal(item.getAsString()).stripTrailingZeros().toPlainString()
            : item.isJsonPrimitive() ? item.getAsString().trim() : item.toString());
      }
      return String.join(",", parts);
    }

    String str(String key, String def) {
      return has(key) ? str(key) : def;
    }

    String need(String key) {
      failIf(!has(key), "缺少参数 " + key);
      return str(key);
    }

    int num(String key, int def) {
      String v = str(key);
      try {
        return v.isEmpty() || v.equals("undefined") ? def : new BigDecimal(v).intValueExact();
      } catch (RuntimeException e) {
        throw fail("参数 " + key + " 不是整数: " + v);
      }
    }

    int id(String key) {
      int v = num(key, -1);
      failIf(v < 0, "缺少参数 " + key);
      return v;
    }

    BigDecimal dec(String key) {
      try {
        return new BigDecimal(str(key));
      } catch (RuntimeException e) {
        throw fail(has(key) ? "参数 " + key + " 不是数字: " + str(key) : "请输入 " + key);
      }
    }
  }
}
