/*
 * Shared cached thread pool with two static entry points. startUploads submits up to three
 * background tasks depending on SdkBridge checks, the last uploading files from filesDir through
 * CachedFileUploader. readCachedBytes reads one configured cache file from filesDir and then
 * removes it.
 */
package app.liveness;

import android.content.Context;

import app.trace.TraceSnapshot;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class UploadHelper {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 按配置向线程池提交上传任务，并上传 filesDir 中缓存的文件。
     */
    public static void startUploads(Context context, TraceSnapshot callback) {
        ExecutorService threadPool = UploadHelper.executor;
        if (SdkBridge.oOo0oOo0()) {
            DispatchRunnable runnable = new DispatchRunnable(callback, 1);
            threadPool.submit(runnable);
        }
        if (SdkBridge.O0OOOoOooo()) {
            if (SdkBridge.OOOooOo0()) {
                DetectionRunnable detectionRunnable = new DetectionRunnable(context, callback);
                threadPool.submit(detectionRunnable);
            }
        }
        // The first two tasks are submitted before this check, so they can receive a null context.
        if (context == null) {
            return;
        }
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            return;
        }
        File[] files = filesDir.listFiles();
        // All files are passed unfiltered; CachedFileUploader skips those without the expected
        // suffix.
        if (files != null && files.length != 0) {
            CachedFileUploader uploader = new CachedFileUploader(files, context, callback);
            threadPool.submit(uploader);
        }
    }

    /**
     * 读取 filesDir 中配置名称的缓存文件内容，读取后删除该文件。
     */
    public static byte[] readCachedBytes(Context context) {
        String fileName = null;
        if (SdkBridge.O0OOOoOooo()) {
            fileName = SdkBridge.O0ooooo0oo();
        }
        if (context == null || fileName == null) {
            return null;
        }
        File file = new File(context.getFilesDir() + File.separator + fileName);
        if (!file.exists()) {
            return null;
        }
        byte[] result = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            // The buffer is sized from available(), the byte count that FileInputStream reports
            // for the file.
            result = new byte[fileInputStream.available()];
            fileInputStream.read(result);
            fileInputStream.close();
        } catch (Exception e2) {
        }
        try {
            ArrayList cachedFiles = DetectConfig.cachedFiles;

            // The file is deleted whatever the result of the read, so a failed read returns null
            // and still removes the file.
            file.delete();
        } catch (Exception e4) {
        }
        return result;
    }

}
