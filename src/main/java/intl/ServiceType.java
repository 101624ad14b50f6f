package intl;

/** Enum representing the different service types */
public enum ServiceType {
  LICENSE,
  TICKET,
  DETECTION,

  EVENT_TRACKING,
  EVENT_TRACKING_UPLOAD_IMAGE,
  UPLOAD_VIDEO,

  /**
   * LogFileType refers to SHENCE, LOG and CRASH; renaming them affects it.
   */
  SHENCE,
  LOG,
  CRASH,

  ANTI,
  AUTH_CHECK
}
