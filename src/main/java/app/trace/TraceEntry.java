package app.trace;

import java.util.Map;

/**
 * A tagged entry with extras.
 */
public final class TraceEntry {
    /**
     * Starts false; extras is null until assigned, as no constructor sets it.
     */
    public boolean uploaded;


    /**
     * Tag of entry.
     */
    public String tag;

    public Map extras;
}
