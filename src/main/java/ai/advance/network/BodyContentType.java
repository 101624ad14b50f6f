package ai.advance.network;

/**
 * Content types of the SDK's request bodies; HttpClient adds the charset or the multipart boundary.
 */
public enum BodyContentType {
    JSON("application/json"),
    MULTIPART("multipart/form-data");

    private final String value;

    BodyContentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
