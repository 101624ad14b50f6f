package text;

public final class StringUtil {
    private StringUtil() {
    }

    /** count spaces (none for a count of 0 or less). */
    public static String indent(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
