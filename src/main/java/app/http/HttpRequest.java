/*
 * Describes one request: method, URL, optional certificate text, headers and body. The copy
 * constructor shares the headers map and body object with the source instead of duplicating them.
 */
package app.http;

import java.util.HashMap;
import java.util.UUID;

public final class HttpRequest {
    public final String method;
    public String url;
    public String certificate;
    public final HashMap headers;
    public androidx.camera.core.a_2 body;

    public HttpRequest(HttpRequest httpRequest) {
        UUID.randomUUID().toString();
        this.url = httpRequest.url;
        this.headers = httpRequest.headers;
        this.body = httpRequest.body;
        this.method = httpRequest.method;
        this.certificate = httpRequest.certificate;
    }

    public HttpRequest() {
        this.headers = new HashMap<>();
        // A new request defaults to POST, with url, certificate and body left null.
        this.method = "POST";
    }
}
