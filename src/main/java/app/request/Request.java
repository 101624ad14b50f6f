package app.request;

/** request.Request under the name CachedFileUploader uses. */
public class Request extends request.Request {
    public Request(RequestBuilder builder) {
        super(builder);
    }
}
