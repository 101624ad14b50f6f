package app.liveness;

import android.util.Pair;

import app.http.HttpResponse;
import app.trace.TraceSnapshot;

import intl.ServiceType;

import request.Request;

/**
 * The SDK's static helpers (SdkHelper under the name some callers use): the access token that
 * telemetry uploads carry, and send, SdkHelper's request.
 */
public abstract class FileCleaner extends SdkHelper {
    /** Set by the SDK's auth step; null until then (uploads then go without it). */
    public static volatile String token;

    public static String getToken() {
        return token;
    }

    public static Pair<HttpResponse, Integer> send(ServiceType service, Request request, TraceSnapshot snapshot) {
        return request(service, request, snapshot);
    }
}
