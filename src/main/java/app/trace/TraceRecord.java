package app.trace;

import java.util.Map;

/**
 * A tagged record with extras.
 */
public final class TraceRecord {
  /**
   * Defaults to false; extras stays null until something assigns it.
   */
  public boolean uploaded;

  /**
   * Tag of record.
   */
  public String tag;

  public Map extras;
}
