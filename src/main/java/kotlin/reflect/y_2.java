package kotlin.reflect;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * The SDK's own util under a minified name (not kotlin-reflect): its error log, multipart
 * encoding and rotation helper. It links against no other SDK or Android class: under
 * Robolectric the kotlin.* packages are loaded outside the Android sandbox, where those classes
 * would be second copies. So the log goes through java.util.logging (Android sends it to logcat)
 * and the multipart body is read through its public fields.
 */
public final class y_2 {
    private static final Logger LOG = Logger.getLogger("aai");
    /** The boundary HttpClient names in its Content-Type header. */
    public static final String BOUNDARY = "esu2fhj1C0QmBl2Z";

    private y_2() {
    }

    /** Debug log. */
    public static void Q(String message) {
        LOG.log(Level.FINE, message);
    }

    /** Error log. */
    public static void R(String message) {
        LOG.log(Level.SEVERE, message);
    }

    /**
     * The display orientation (degrees) that shows camera cameraId's preview upright in activity
     * (an android.app.Activity, named as an Object for the reason above), as Camera.setDisplayOrientation takes it; 0 when it can't be had.
     */
    public static int y(Object activity, int cameraId) {
        try {
            ClassLoader loader = activity != null ? activity.getClass().getClassLoader() : y_2.class.getClassLoader();
            Class<?> camera = Class.forName("android.hardware.Camera", true, loader);
            Class<?> infoClass = Class.forName("android.hardware.Camera$CameraInfo", true, loader);
            Object info = infoClass.getConstructor().newInstance();
            camera.getMethod("getCameraInfo", int.class, infoClass).invoke(null, cameraId, info);
            int facing = infoClass.getField("facing").getInt(info);
            int orientation = infoClass.getField("orientation").getInt(info);
            int degrees = 0;
            if (activity != null) {
                Object windowManager = Class.forName("android.app.Activity", true, loader).getMethod("getWindowManager").invoke(activity);
                Object display = Class.forName("android.view.WindowManager", true, loader).getMethod("getDefaultDisplay").invoke(windowManager);
                degrees = z((Integer) Class.forName("android.view.Display", true, loader).getMethod("getRotation").invoke(display));
            }
            // CAMERA_FACING_FRONT (1): the preview is mirrored, so the rotation is counted back.
            if (facing == 1) {
                return (360 - (orientation + degrees) % 360) % 360;
            }
            return (orientation - degrees + 360) % 360;
        } catch (Exception e) {
            return 0;
        }
    }


    /** A Surface rotation constant (0..3) in degrees. */
    public static int z(int rotation) {
        return (rotation & 3) * 90;
    }

    /**
     * Encodes a payload.MultipartBody's fields (text parts; null values left out) and files (parts "file", with their
     * names) as multipart/form-data with BOUNDARY; OkHttp does the encoding. A file that can't be
     * read fails the whole body with an IllegalStateException.
     */
    public static byte[] n(Object multipartBody) {
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder(BOUNDARY).setType(okhttp3.MultipartBody.FORM);
        try {
            Map<String, String> fields = (Map<String, String>) multipartBody.getClass().getField("fields").get(multipartBody);
            List<File> files = (List<File>) multipartBody.getClass().getField("files").get(multipartBody);
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (field.getValue() != null) {
                    builder.addFormDataPart(field.getKey(), field.getValue());
                }
            }
            for (File file : files) {
                byte[] content = Files.readAllBytes(file.toPath());
                builder.addFormDataPart("file", file.getName(), RequestBody.create(content, MediaType.parse("application/octet-stream")));
            }
            Buffer buffer = new Buffer();
            builder.build().writeTo(buffer);
            return buffer.readByteArray();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
