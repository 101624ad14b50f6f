// Stand-in for the liveness SDK's native engine bridge (a JNI library that can't be had here). The
// tree names it three ways (SdkBridge, j3d20250528, ImageNative): one class, two subclasses. It
// holds the configuration the native side would return, a small frame analyser in place of the
// face model (its answer is computed from the frame it is given), and stores what the SDK hands
// over (final images, captures, events). It keeps no licence and passes no auth: its cached auth
// reply is always empty, so every start asks the auth server.
package app.liveness;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SdkBridge {

    /** "Library loaded and configured": set by load(), cleared by unload(). */
    static volatile boolean loaded;
    static volatile String serverUrl;
    static volatile String deviceId;
    static final AtomicLong handles = new AtomicLong(0);
    static final Map<Long, Engine> engines = new ConcurrentHashMap<>();

    // Configuration switches (what the native config would carry).
    public static volatile boolean videoOn = false;
    public static volatile int prepareWaitMs = 0;
    public static volatile boolean dispatchOn = true;

    // What the SDK handed to the native side.
    public static volatile byte[] looperImage, cropImage, fullImage, farOriginalImage, nearImage, blinkImage;
    public static volatile byte[] distantPreview, nearPreview, backImage;
    public static volatile long distantCaptureTime, nearCaptureTime;
    public static final Map<String, byte[]> logPictures = new ConcurrentHashMap<>();
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public static volatile String failReason;
    public static volatile String dvResult;

    /** The SDK's native load: afterwards the config getters answer. serverUrl ends in '/'. */
    public static void load(Context context, String url) {
        serverUrl = url;
        loaded = true;
    }

    public static void unload() {
        loaded = false;
        engines.clear();
        looperImage = cropImage = fullImage = farOriginalImage = nearImage = blinkImage = null;
        distantPreview = nearPreview = backImage = null;
        logPictures.clear();
        events.clear();
        failReason = null;
        dvResult = null;
        videoOn = false;
        prepareWaitMs = 0;
        dispatchOn = true;
    }

    public static boolean O0OOOoOooo() {
        return loaded;
    }

    public static boolean isInitialized() {
        return loaded;
    }

    public static boolean isNativeAvailable() {
        return loaded;
    }

    // ---- licence / auth ----

    /** A cached auth reply: the stand-in never keeps one. */
    public static String O0OO0oOo000() {
        return "";
    }

    /** The auth request body (the native side encrypts it; here it is Base64 of the JSON). */
    public static String O0OO0oOo1(String locale, String appInfo, String did) {
        JSONObject body = new JSONObject();
        try {
            body.put("locale", locale);
            body.put("info", appInfo);
            body.put("did", did);
        } catch (Exception ignored) {
        }
        return Base64.encodeToString(body.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Consumes an accepted auth reply; the stand-in's server never sends one. */
    public static void O0OO0oOo2(String response) {
    }

    public static String O00000oo() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    public static String O0ooooo00o00ooOO0o00() {
        JSONObject config = new JSONObject();
        try {
            config.put("preProcessQueueSize", q1());
            config.put("yuvQueueSize", q2());
            config.put("preProcessThreadCount", t());
            config.put("looperSize", OOooooO());
        } catch (Exception ignored) {
        }
        return config.toString();
    }

    // ---- engine ----

    /** Opens an engine: 0 when the library is not loaded or there are no assets. */
    public static long Oo0Oo(AssetManager assetManager) {
        if (!loaded || assetManager == null) {
            return 0L;
        }
        long handle = handles.incrementAndGet();
        engines.put(handle, new Engine());
        return handle;
    }

    /** Analyses one RGBA frame (width x height x 4 bytes) for the action type given. */
    public static String oO0ooO(long handle, byte[] rgba, int width, int height, int type) {
        Engine engine = engines.get(handle);
        if (engine == null || rgba == null) {
            return null;
        }
        return engine.detect(rgba, width, height, type).toString();
    }

    /** The prompt sound of the engine's current step (a raw resource name), once per step. */
    public static String OoooolLi(long handle) {
        Engine engine = engines.get(handle);
        if (engine == null || engine.soundPlayed || engine.stage != Engine.ACTION) {
            return null;
        }
        engine.soundPlayed = true;
        return engine.actionType == 2 ? "aai_mouth" : engine.actionType == 3 ? "aai_pos_yaw" : "aai_blink";
    }

    /** A frame the engine wants shown; the stand-in has none. */
    public static byte[] oO0oOO(byte[] yuv, long time) {
        return null;
    }

    public static void O0ooooo00o00ooOo(String reason) {
        failReason = reason;
    }

    public static void O0ooEoo0Co0() {
        events.add("detection_failed");
    }

    public static String O0000o00o0o0() {
        return new JSONArray(new ArrayList<>(events)).toString();
    }

    public static String O0ooooo00o00ooO() {
        return failReason;
    }

    public static boolean Oo0O00O0000oo() {
        return backImage != null;
    }

    // ---- final images and captures ----

    public static void Oo0Oo00O0000o(byte[] looper, byte[] crop, byte[] full) {
        looperImage = looper;
        cropImage = crop;
        fullImage = full;
    }

    public static void Ooo(byte[] image) {
        farOriginalImage = image;
    }

    public static void Oo0Oo00O0000O(byte[] image) {
        nearImage = image;
    }

    public static void Oo0Oo00O000(byte[] image) {
        blinkImage = image;
    }

    public static void o0o00(long time) {
        distantCaptureTime = time;
    }

    public static void o0o0O(long time) {
        nearCaptureTime = time;
    }

    public static void O0oooo0o(byte[] image, String name) {
        logPictures.put(name, image);
    }

    public static void Oo0O00O0000oooo(byte[] jpeg) {
        distantPreview = jpeg;
    }

    public static void Oo0O00Oo000oooo(byte[] jpeg) {
        nearPreview = jpeg;
    }

    public static void saveImage(byte[] image) {
        backImage = image;
    }

    // ---- configuration ----

    public static int q1() {
        return 2;
    }

    public static int q2() {
        return 2;
    }

    public static int t() {
        return 2;
    }

    public static int OoOOOoO() {
        return prepareWaitMs;
    }

    public static int OOo0ooOO0000ooo0() {
        return 0;
    }

    public static boolean OOoooOO() {
        return false;
    }

    public static boolean OOooooOOo0oOo() {
        return true;
    }

    public static boolean OOOooOo0() {
        return videoOn;
    }

    public static int OOoooOO0000o0() {
        return 300;
    }

    public static int OOo0ooOO0000o0() {
        return 80;
    }

    /** DV config: off. */
    public static String OoOoOooo(long time) {
        return "{\"a\":false}";
    }

    public static void OoOoOoo(String result, int code, long time) {
        dvResult = code + ":" + result;
    }

    public static int getDisplayRotation() {
        return 0;
    }

    public static int getCaptureQuality() {
        return 80;
    }

    public static int getOrientation() {
        return 0;
    }

    public static int getSensorOrientation() {
        return 300;
    }

    public static String getDetectionLevel() {
        return "NORMAL";
    }

    public static String getActionName() {
        return "liveness";
    }

    public static String getActionDetail() {
        return "";
    }

    public static void recordEvent(String key, long time, String value) {
        events.add(key + (value == null ? "" : "=" + value));
    }

    public static boolean OoOOOoo() {
        return true;
    }

    public static float[] OOooooO0() {
        return null;
    }

    public static String oOoOoOo00o0() {
        return "{}";
    }

    public static int OOoooOO0000() {
        return 90;
    }

    /** The URL of a service: the server given at load plus the service name in lower case. */
    public static String O0OO0oOo0o0o000(String key) {
        return serverUrl == null ? null : serverUrl + key.toLowerCase(java.util.Locale.ENGLISH);
    }

    public static String OoOOOoO00() {
        return null;
    }

    public static boolean OOoooOO000() {
        return false;
    }

    public static boolean OoOOOoO0O(String category) {
        return !"CRASH".equals(category);
    }

    public static int OOooooO() {
        return 600;
    }

    public static String OOOOooOOOO() {
        return ".aaiit";
    }

    public static String Oo0o0oo(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static boolean oOo0oOo0() {
        return loaded && dispatchOn;
    }

    public static String O0ooooo0oo() {
        return "aai_tracking_images.dat";
    }

    // ---- image helpers ----

    public static boolean isYuvEmpty(byte[] yuv) {
        return yuv == null || yuv.length == 0;
    }

    /**
     * NV21 to RGBA. square: the centred square of side min(w, h) scaled to size x size; otherwise
     * the whole frame scaled to size wide. Then rotated by rotation (a multiple of 90). Returns 0,
     * or -1 when out is too small.
     */
    public static int convertYuvToRgb(byte[] yuv, int format, int w, int h, byte[] out, int size, boolean square, int rotation) {
        if (yuv == null || yuv.length < w * h * 3 / 2 || size <= 0) {
            return -1;
        }
        int srcX0 = 0, srcY0 = 0, srcW = w, srcH = h, outW = size, outH;
        if (square) {
            int side = Math.min(w, h);
            srcX0 = (w - side) / 2;
            srcY0 = (h - side) / 2;
            srcW = side;
            srcH = side;
            outH = size;
        } else {
            outH = (int) ((float) (w * size) / h);
        }
        if (out == null || out.length < outW * outH * 4) {
            return -1;
        }
        int rot = ((rotation % 360) + 360) % 360;
        for (int y = 0; y < outH; y++) {
            for (int x = 0; x < outW; x++) {
                // (x, y) in the output reads (u, v) of the unrotated picture.
                int u, v;
                if (rot == 90) { u = y; v = outW - 1 - x; }
                else if (rot == 180) { u = outW - 1 - x; v = outH - 1 - y; }
                else if (rot == 270) { u = outH - 1 - y; v = x; }
                else { u = x; v = y; }
                int sx = srcX0 + Math.min(srcW - 1, u * srcW / (rot == 90 || rot == 270 ? outH : outW));
                int sy = srcY0 + Math.min(srcH - 1, v * srcH / (rot == 90 || rot == 270 ? outW : outH));
                int yy = yuv[sy * w + sx] & 0xff;
                int uvIndex = w * h + (sy / 2) * w + (sx & ~1);
                int vv = (yuv[uvIndex] & 0xff) - 128;
                int uu = (yuv[uvIndex + 1] & 0xff) - 128;
                int r = clamp(yy + (int) (1.402f * vv));
                int g = clamp(yy - (int) (0.344f * uu + 0.714f * vv));
                int b = clamp(yy + (int) (1.772f * uu));
                int o = (y * outW + x) * 4;
                out[o] = (byte) r;
                out[o + 1] = (byte) g;
                out[o + 2] = (byte) b;
                out[o + 3] = (byte) 0xff;
            }
        }
        return 0;
    }

    static int clamp(int c) {
        return c < 0 ? 0 : Math.min(255, c);
    }

    /**
     * The frame analyser. A face is the bright region (luma over 128) of the frame; eyes and
     * mouth are dark pixels inside it. Steps: distant calibrate/capture (face 25-50% of the
     * width), near calibrate/capture (50-85%), then the action (blink: eyes gone then back;
     * mouth: a dark mouth then gone; yaw: the face moved sideways by 10% of the width), then
     * FINAL with OK_ACTIONDONE.
     */
    static final class Engine {
        static final int DISTANT = 0, NEAR = 1, ACTION = 2, FINAL = 3;
        int stage = DISTANT;
        int captures;
        int actionType;
        int actionPhase;
        float actionStartX;
        boolean soundPlayed;

        JSONObject detect(byte[] rgba, int width, int height, int type) {
            JSONObject out = new JSONObject();
            try {
                String curStage;
                String code;
                JSONObject face = null;
                boolean snapshot = false, eyeClosed = false;
                double blinkScore = 0;
                long sum = 0;
                int minX = width, minY = height, maxX = -1, maxY = -1, bright = 0;
                int[] columns = new int[width];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int o = (y * width + x) * 4;
                        if (o + 2 >= rgba.length) break;
                        int l = luma(rgba, o);
                        sum += l;
                        if (l > 128) {
                            bright++;
                            columns[x]++;
                            if (x < minX) minX = x;
                            if (x > maxX) maxX = x;
                            if (y < minY) minY = y;
                            if (y > maxY) maxY = y;
                        }
                    }
                }
                int mean = (int) (sum / Math.max(1, width * height));
                int blobs = 0;
                boolean inBlob = false;
                for (int x = 0; x < width; x++) {
                    boolean on = columns[x] > 2;
                    if (on && !inBlob) blobs++;
                    inBlob = on;
                }
                float faceW = (maxX - minX + 1) / (float) width;
                float centreX = (minX + maxX) / 2f / width;
                float centreY = (minY + maxY) / 2f / height;
                if (mean > 200) {
                    code = "WARN_TOOLIGHT";
                } else if (bright < width * height / 100 || maxX < 0) {
                    code = "ERROR_FACEMISSING";
                } else if (blobs > 1) {
                    code = "ERROR_MULTIPLEFACES";
                } else if (mean < 20) {
                    code = "WARN_WEAKLIGHT";
                } else {
                    code = null;
                }
                if (maxX >= 0 && code == null) {
                    face = new JSONObject();
                    face.put("position", new JSONArray(new float[]{minX, minY, maxX, maxY}));
                    face.put("yaw", (double) ((centreX - 0.5f) * 90f));
                    // Quality: larger when the face sits nearer the centre.
                    face.put("faceQuality", (double) Math.max(0.01f, 1f - Math.abs(centreX - 0.5f) - Math.abs(centreY - 0.5f)));
                }
                if (code != null) {
                    // Losing the face during the near steps falls back to the distant steps.
                    if (stage == NEAR) {
                        stage = DISTANT;
                        captures = 0;
                    }
                }
                if (code == null && stage < ACTION && Math.abs(centreX - 0.5f) > 0.15f) {
                    code = "FACENOTCENTER";
                }
                if (stage == DISTANT) {
                    if (code == null && faceW < 0.25f) {
                        code = "FACESMALL";
                    } else if (code == null && faceW > 0.5f) {
                        code = "FACELARGE";
                    }
                    if (code == null) {
                        code = "FACECAPTURE";
                        snapshot = true;
                        curStage = "DISTANT_FACE_CAPTURE";
                        if (++captures >= 2) {
                            stage = NEAR;
                            captures = 0;
                        }
                    } else {
                        captures = 0;
                        curStage = "DISTANT_FACE_CALIBRATE";
                    }
                } else if (stage == NEAR) {
                    if (code == null && faceW < 0.5f) {
                        code = "FACESMALL";
                    } else if (code == null && faceW > 0.85f) {
                        code = "FACELARGE";
                    }
                    if (code == null) {
                        code = "FACECAPTURE";
                        snapshot = true;
                        curStage = "NEAR_FACE_CAPTURE";
                        if (++captures >= 2) {
                            stage = ACTION;
                            actionType = type;
                            actionPhase = 0;
                            actionStartX = centreX;
                        }
                    } else {
                        captures = 0;
                        curStage = "NEAR_FACE_CALIBRATE";
                    }
                } else if (stage == ACTION) {
                    curStage = actionType == 1 ? "BLINK_DETECTION" : "MOTION_DETECTION";
                    if (code == null) {
                        boolean done = false;
                        if (actionType == 2) {
                            boolean open = dark(rgba, width, minX, maxX, minY + (maxY - minY) * 2 / 3, maxY);
                            if (face != null) face.put("mouthOpenProb", open ? 1.0 : 0.0);
                            if (open && actionPhase == 0) actionPhase = 1;
                            else if (!open && actionPhase == 1) done = true;
                        } else if (actionType == 3) {
                            done = Math.abs(centreX - actionStartX) > 0.1f;
                        } else {
                            boolean eyes = dark(rgba, width, minX, maxX, minY + (maxY - minY) / 5, minY + (maxY - minY) / 2);
                            if (!eyes) {
                                eyeClosed = true;
                                blinkScore = face == null ? 0 : face.getDouble("faceQuality");
                                if (actionPhase == 0) actionPhase = 1;
                            } else if (actionPhase == 1) {
                                done = true;
                            }
                        }
                        if (done) {
                            stage = FINAL;
                            curStage = "FINAL";
                            code = "OK_ACTIONDONE";
                        } else {
                            code = actionType == 1 ? "OK" : "FACEINACTION";
                        }
                    }
                } else {
                    curStage = "FINAL";
                    code = code == null ? "OK" : code;
                }
                String next = stage == DISTANT ? "DISTANT_FACE_CAPTURE" : stage == NEAR ? "NEAR_FACE_CAPTURE"
                        : stage == ACTION ? (actionType == 1 ? "BLINK_DETECTION" : "MOTION_DETECTION") : "FINAL";
                out.put("code", code);
                out.put("curStage", curStage);
                out.put("nextStage", next);
                out.put("faceInfo", face == null ? "" : face.toString());
                out.put("debugInfo", "mean=" + mean + " face=" + faceW);
                out.put("snapshot", snapshot);
                out.put("isFrontal", face != null);
                out.put("snapshotName", curStage.toLowerCase(java.util.Locale.ENGLISH));
                out.put("isEyeClosed", eyeClosed);
                out.put("blinkCaptureScore", blinkScore);
                JSONObject log = new JSONObject();
                log.put("s", curStage);
                log.put("c", code);
                out.put("log", log.toString());
                events.add("frame:" + curStage + ":" + code);
            } catch (Exception ignored) {
            }
            return out;
        }

        static int luma(byte[] rgba, int o) {
            return ((rgba[o] & 0xff) * 299 + (rgba[o + 1] & 0xff) * 587 + (rgba[o + 2] & 0xff) * 114) / 1000;
        }

        /** Whether the band [y0, y1) of the face holds dark pixels (luma under 60). */
        static boolean dark(byte[] rgba, int width, int x0, int x1, int y0, int y1) {
            int count = 0;
            for (int y = y0; y < y1; y++) {
                for (int x = x0 + (x1 - x0) / 6; x < x1 - (x1 - x0) / 6; x++) {
                    int o = (y * width + x) * 4;
                    if (o + 2 < rgba.length && luma(rgba, o) < 60) count++;
                }
            }
            return count > 4;
        }
    }

}
