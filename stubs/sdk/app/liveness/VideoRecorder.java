// Stand-in for the liveness SDK's video recorder (MediaRecorder over the camera preview). start()
// creates the .mp4 file and keeps it open; stop() closes it. No frames are encoded.
package app.liveness;

import java.io.File;
import java.io.FileOutputStream;

public final class VideoRecorder {
    public int width;
    public int height;
    public int rotation;
    public String path;
    FileOutputStream out;

    public boolean start(String mp4Path) {
        try {
            out = new FileOutputStream(new File(mp4Path));
            // An MP4 starts with an ftyp box.
            out.write(new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
            path = mp4Path;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void stop() {
        try {
            if (out != null) {
                out.close();
            }
        } catch (Exception ignored) {
        }
        out = null;
    }
}
