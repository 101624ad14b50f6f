package ssl;

import java.util.concurrent.ConcurrentHashMap;

/** HttpClient's pinned socket factories, by host. */
public final class SocketFactoryCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    private SocketFactoryCache() {
    }
}
