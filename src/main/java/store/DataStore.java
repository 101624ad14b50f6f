package store;

import app.trace.TraceSnapshot;

import intl.LogFileType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * One telemetry record a file, in the type's folder (LogFileType.directory) under the app's
 * files dir: "<prefix><time>_<n>_<tag><suffix>", so names sort oldest first. A file appears complete (written under a temp
 * name, then renamed); past maxRecords files the oldest are deleted.
 */
public class DataStore {
    public final LogFileType type;
    private final AtomicInteger sequence = new AtomicInteger();

    public DataStore(LogFileType type) {
        this.type = type;
    }

    /**
     * The type's folder under dir, or under the files dir of the process's Application when dir
     * is null (no Context reaches the telemetry calls; ActivityThread knows the Application).
     */
    public static File folder(LogFileType type, File dir) {
        File root = dir;
        if (root == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                root = ((android.content.Context) app).getFilesDir();
            } catch (Exception e) {
                return null;
            }
        }
        return new File(root, type.directory);
    }

    /** The record's JSON: its extras, then the session id, the session's start and the time. */
    public static JSONObject buildJson(java.util.Map extras, TraceSnapshot config) {
        JSONObject json = new JSONObject();
        if (extras != null) {
            for (Map.Entry entry : (Iterable<Map.Entry>) extras.entrySet()) {
                androidx.camera.core.a_2.r(json, String.valueOf(entry.getKey()), JSONObject.wrap(entry.getValue()));
            }
        }
        androidx.camera.core.a_2.r(json, "session_id", config.sessionId);
        androidx.camera.core.a_2.r(json, "session_start", config.startTime);
        androidx.camera.core.a_2.r(json, "time", System.currentTimeMillis());
        return json;
    }

    /** Stores the record's bytes (null bytes store nothing). */
    public void save(String tag, byte[] data, File dir) {
        File folder = folder(this.type, dir);
        if (data == null || folder == null) {
            return;
        }
        folder.mkdirs();
        String name = this.type.namePrefix + System.currentTimeMillis() + "_" + String.format(java.util.Locale.ROOT, "%06d", this.sequence.incrementAndGet() % 1000000) + "_" + String.valueOf(tag).replaceAll("[^A-Za-z0-9_.-]", "_");
        File temp = new File(folder, name + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(data);
        } catch (IOException e) {
            temp.delete();
            return;
        }
        temp.renameTo(new File(folder, name + this.type.fileSuffix));
        trim(folder);
    }

    /** The stored files of the type, oldest first. */
    public static File[] list(LogFileType type, File dir) {
        return listIn(folder(type, dir), type);
    }

    private static File[] listIn(File folder, LogFileType type) {
        File[] files = folder == null ? null : folder.listFiles((d, name) -> name.endsWith(type.fileSuffix));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return files;
    }

    private void trim(File folder) {
        File[] files = listIn(folder, this.type);
        for (int i = 0; i < files.length - this.type.maxRecords; i++) {
            files[i].delete();
        }
    }
}
