package util;

/** A mutable int. */
public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
