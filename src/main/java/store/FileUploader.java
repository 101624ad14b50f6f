package store;

import aai.telemetry.enums.MonitorType;

import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.HttpResponse;

import config.HttpConfig;
import config.TelemetryConfig;

import intl.LogFileType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import payload.MultipartBody;

/**
 * Sends stored telemetry files to TelemetryConfig.endpoint + MonitorType.urlType as one
 * multipart request through the SDK's HttpClient: the files as parts "file", the config's
 * uploader fields as text parts, the SDK's headers and the access token.
 */
public final class FileUploader {
    /** Files being uploaded now (path to start time); lookupFiles leaves them out. */
    public static final ConcurrentHashMap uploadCache = new ConcurrentHashMap();
    /** Set by TelemetryManager.initialize; nothing uploads before. */
    public static volatile TelemetryConfig config;
    public static final int TIMEOUT_MILLIS = 15000;

    private FileUploader() {
    }

    /** The type's stored files, oldest first, less the ones being uploaded. */
    public static File[] lookupFiles(MonitorType type, File dir) {
        ArrayList<File> files = new ArrayList<>();
        for (File file : DataStore.list(LogFileType.valueOf(type.name()), dir)) {
            if (!uploadCache.containsKey(file.getPath())) {
                files.add(file);
            }
        }
        return files.toArray(new File[0]);
    }

    public static MultipartBody prepareFiles(File[] files) {
        MultipartBody body = new MultipartBody();
        TelemetryConfig c = config;
        if (c != null) {
            body.fields.put("appId", c.appId);
            body.fields.put("deviceId", c.deviceId);
            body.fields.put("userId", c.userId);
            body.fields.put("appVersion", c.appVersion);
            body.fields.put("osVersion", c.osVersion);
            body.fields.put("manufacturer", c.manufacturer);
            body.fields.put("model", c.model);
            body.fields.put("platform", c.platform == null ? "Standard" : c.platform.name());
        }
        for (File file : files) {
            body.files.add(file);
        }
        return body;
    }

    /** True when the endpoint answered 200 with a body. */
    public static boolean upload(MultipartBody body, String urlType, HashMap headers, String token) {
        TelemetryConfig c = config;
        if (c == null) {
            return false;
        }
        HttpRequest request = new HttpRequest();
        request.url = c.endpoint + urlType;
        if (headers != null) {
            request.headers.putAll(headers);
        }
        request.headers.put("X-ACCESS-TOKEN", token);
        request.body = body;
        HttpResponse response = new HttpClient(new HttpConfig(TIMEOUT_MILLIS, null)).execute(request);
        return response.timing.httpCode == 200 && response.body != null;
    }
}
