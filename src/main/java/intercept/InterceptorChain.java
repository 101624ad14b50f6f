package intercept;

import ai.advance.network.NetworkFailedException;

import java.util.ArrayList;
import java.util.List;

/**
 * HttpClient's response interceptors in order.
 */
public final class InterceptorChain {
    public final List<Interceptor> items = new ArrayList<>();

    /** Runs the interceptors from index on, each on the previous one's result. */
    public String proceed(int index, String body) throws NetworkFailedException {
        if (index >= this.items.size()) {
            return body;
        }
        return proceed(index + 1, this.items.get(index).intercept(body));
    }
}
