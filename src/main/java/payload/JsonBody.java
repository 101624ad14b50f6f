/*
 * A request body holding JSON text; its size i() is the UTF-8 byte count, or 0 for null.
 */
package payload;

import java.nio.charset.StandardCharsets;

/** A JSON request body. */
public final class JsonBody extends androidx.camera.core.a_2 {
    public final String json;

    public JsonBody(String json) {
        this.json = json;
    }

    @Override
    public int i() {
        return this.json == null ? 0 : this.json.getBytes(StandardCharsets.UTF_8).length;
    }
}
