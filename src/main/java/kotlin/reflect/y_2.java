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

    /** Error log. */
    public static void R(String message) {
        LOG.log(Level.SEVERE, message);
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
