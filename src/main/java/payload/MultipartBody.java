package payload;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A multipart/form-data body: ready bytes, or else text fields and files that
 * kotlin.reflect.y_2.n encodes (boundary esu2fhj1C0QmBl2Z).
 */
public final class MultipartBody extends androidx.camera.core.a_2 {
    public byte[] bytes;
    public final LinkedHashMap<String, String> fields = new LinkedHashMap<>();
    /** Sent as parts named "file", each with its file name. */
    public final ArrayList<File> files = new ArrayList<>();

    @Override
    public int i() {
        return (this.bytes != null ? this.bytes : kotlin.reflect.y_2.n(this)).length;
    }
}
