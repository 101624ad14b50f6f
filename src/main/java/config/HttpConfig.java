package config;

import intercept.Interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * HttpClient's settings: one timeout in milliseconds (connect and read) and the response
 * interceptors, run in list order.
 */
public final class HttpConfig {
    public final int timeout;
    public final List<Interceptor> interceptors;

    public HttpConfig(int timeout, List<Interceptor> interceptors) {
        this.timeout = timeout;
        this.interceptors = interceptors == null ? new ArrayList<>() : new ArrayList<>(interceptors);
    }
}
