package request;

import java.util.HashMap;

/** A request to one of the SDK's services: body and headers (the URL comes from its service). */
public class Request {
    public final int flags;
    public final String body;
    public final String contentType;
    public final HashMap<String, String> headers;

    public Request(RequestBuilder builder) {
        this.flags = builder.flags;
        this.body = builder.body;
        this.contentType = builder.contentType;
        this.headers = new HashMap<>(builder.headers);
    }
}
