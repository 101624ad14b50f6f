/*
 * Runs on a worker thread and uploads cached files. It skips any file that is null, does not exist
 * or does not end with the suffix from SdkBridge.OOOOooOOOO(). Each remaining file is read by name
 * through PermissionUtil, encoded with SdkBridge.Oo0o0oo and sent as an event-tracking request.
 * The file is deleted only when the parsed result reports success, so files whose upload fails
 * stay for a later run.
 */
package app.liveness;

import aai.liveness.http.entity.ResultEntity;

import android.content.Context;
import android.util.Pair;

import app.http.HttpResponse;
import app.request.Request;
import app.request.RequestBuilder;
import app.trace.TraceSnapshot;
import app.util.PermissionUtil;

import intl.ServiceType;

import java.io.File;

public final class CachedFileUploader implements Runnable {
    public final File[] files;
    public final Context context;
    public final TraceSnapshot callback;

    public CachedFileUploader(File[] files, Context context, TraceSnapshot callback) {
        this.files = files;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Any exception, such as a null response or a failed cast, silently ends the run for all
        // remaining files.
        try {
            String extension = SdkBridge.OOOOooOOOO();
            for (File file : this.files) {
                if(file == null || !file.exists()){
                    continue;
                }
                String fileName = file.getName();
                if(!fileName.endsWith(extension)){
                    continue;
                }
                byte[] data = PermissionUtil.readFileBytes(this.context, fileName);
                String encoded = SdkBridge.Oo0o0oo(data);
                if (encoded == null) {
                    // A null encoding stops the whole loop, so every later file waits for the next
                    // run rather than just this one being skipped.
                    break;
                }
                // 构建埋点上传请求
                RequestBuilder builder = new RequestBuilder(21);
                builder.body = encoded;
                Request body = new Request(builder);
                // 上传成功后删除本地缓存文件
                Pair response = FileCleaner.send(ServiceType.EVENT_TRACKING, body, this.callback);
                ResultEntity result = (ResultEntity) androidx.camera.core.a_2.p(((HttpResponse) response.first).body);
                if (result.success) {
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
    }
}
