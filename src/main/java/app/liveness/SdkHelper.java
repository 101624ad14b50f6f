package app.liveness;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.Pair;

import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.trace.TraceSnapshot;

import config.HttpConfig;

import intl.ServiceType;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import payload.JsonBody;

import request.Request;

import sensor.TelemetryManager;

/** The SDK's static helpers: hidden strings, screen size, service requests, face info, files. */
public abstract class SdkHelper {
    /** How long a service request may take to connect and to read, in ms. */
    public static final int TIMEOUT = 10000;

    /**
     * The SDK keeps some strings hidden as character codes; they stay hidden here: the text is
     * returned as it is given.
     */
    public static String decode(String hidden) {
        return hidden;
    }

    /** The screen's width and height in pixels. */
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * POSTs request to the service's URL (from the native config) with the SDK's headers, records
     * the network timing, and gives the response with the milliseconds it took. Failures come back
     * in the response (a null body and the timing's failedMessage).
     */
    public static Pair<HttpResponse, Integer> request(ServiceType service, Request request, TraceSnapshot snapshot) {
        long start = System.currentTimeMillis();
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = DetectorSettings.getUrl(service.name());
        HashMap headers = DetectorSettings.getHeaders();
        if (headers != null) {
            httpRequest.headers.putAll(headers);
        }
        httpRequest.headers.putAll(request.headers);
        httpRequest.body = new JsonBody(request.body);
        HttpResponse response = new HttpClient(new HttpConfig(TIMEOUT, null)).execute(httpRequest);
        TelemetryManager.getInstance().recordLog(new ReportBuilder(3, service, response), snapshot);
        return new Pair<>(response, (int) (System.currentTimeMillis() - start));
    }

    /** A face as the engine describes it: position [l, t, r, b], yaw, quality, mouth, landmarks. */
    public static FaceInfo fromJson(JSONObject json) {
        FaceInfo info = new FaceInfo();
        info.position = FaceInfo.parsePosition(json, "position");
        info.yaw = (float) json.optDouble("yaw", 0);
        info.faceQuality = (float) json.optDouble("faceQuality", 0);
        info.mouthOpenProb = (float) json.optDouble("mouthOpenProb", 0);
        JSONArray points = json.optJSONArray("landmarks");
        if (points != null) {
            info.landmarks = new PointF[points.length()];
            for (int i = 0; i < points.length(); i++) {
                JSONArray point = points.optJSONArray(i);
                info.landmarks[i] = point == null ? new PointF() : new PointF((float) point.optDouble(0), (float) point.optDouble(1));
            }
        }
        return info;
    }

    /** Deletes the file at path (a recorded video); nothing for a null path. */
    public static void clean(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
