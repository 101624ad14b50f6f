package intercept;

import ai.advance.network.NetworkFailedException;

/**
 * Sees the body of a 200 answer and returns the body to hand on; throwing
 * NetworkFailedException turns the answer into a failure.
 */
public interface Interceptor {
    String intercept(String body) throws NetworkFailedException;
}
