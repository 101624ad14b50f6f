package aai.liveness.http.entity;

/** A server answer: its code, whether it succeeded, and its message. */
public final class ResultEntity {
    public String code;
    public boolean success;
    public String message;
    /** The answer's data object as text, or null. */
    public String data;
}
