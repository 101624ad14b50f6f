package app.request;

/** request.RequestBuilder under the name CachedFileUploader uses. */
public class RequestBuilder extends request.RequestBuilder {
    public RequestBuilder(int flags) {
        super(flags);
    }
}
