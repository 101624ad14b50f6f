package intl;

/** Categories of collected data. */
public enum DataCategory {
  /**
   * Separate from LogFileType though EVENT, LOG and CRASH share its names.
   */
  EVENT,
  LOG,
  CRASH,
  JAVA_NETWORK,
  COLLECT_BACK_IMAGE,
  COLLECT_PREVIEW_IMAGE,
  RPT_FRAME,
}
