package upload;

import aai.telemetry.enums.MonitorType;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import sensor.TelemetryManager;

import store.FileUploader;

/**
 * Uploads the type's stored files one request each (TelemetryManager.uploadFile deletes the ones
 * the endpoint took); busy stays set while it runs.
 */
public final class UploadTask implements Runnable {
    public final TelemetryManager manager;
    public final AtomicBoolean busy;
    public final MonitorType type;

    public UploadTask(TelemetryManager manager, AtomicBoolean busy, MonitorType type) {
        this.manager = manager;
        this.busy = busy;
        this.type = type;
    }

    @Override
    public void run() {
        this.busy.set(true);
        try {
            for (File file : FileUploader.lookupFiles(this.type, null)) {
                // Another task may have taken the file since the lookup.
                if (FileUploader.uploadCache.putIfAbsent(file.getPath(), System.currentTimeMillis()) != null) {
                    continue;
                }
                try {
                    TelemetryManager.uploadFile(file, this.type);
                } finally {
                    FileUploader.uploadCache.remove(file.getPath());
                }
            }
        } finally {
            this.busy.set(false);
        }
    }
}
