/*
 * Pairs an HttpClient with an int index for the TLS socket-factory wrappers.
 */
package app.http;

public final class CallbackHolder {
    public final HttpClient owner;
    public final int index;

    public CallbackHolder(HttpClient http, int index) {
        this.index = index;
        this.owner = http;
    }
}
