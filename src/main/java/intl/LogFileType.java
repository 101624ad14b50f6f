/*
 * Describes three kinds of record file, each with a file suffix, name prefix, directory, service
 * type, a max file count and a max record count.
 */
package intl;

import java.io.File;

/** An enum class for log type identifier. */
public enum LogFileType {
  /**
   * Directories are joined with File.separator, so the path uses the platform's separator.
   */
  LOG(".aailg", "", "aai" + File.separator + "logs", ServiceType.LOG, 5, 100),
  EVENT(".aailt", "", "aai" + File.separator + "events", ServiceType.SHENCE, 5, 100),
  CRASH(".aaicrash", "", "aai" + File.separator + "crashes", ServiceType.CRASH, 5, 100);

  public final String fileSuffix;
  public final String namePrefix;
  public final String directory;
  public final int maxFiles;
  public final int maxRecords;
  public final ServiceType category;

  /**
   * The same limits of 5 and 100 are passed for all three constants.
   */
  LogFileType(
      String suffix,
      String prefix,
      String directory,
      ServiceType category,
      int maxFiles,
      int maxRecords) {
    this.fileSuffix = suffix;
    this.namePrefix = prefix;
    this.directory = directory;
    this.category = category;
    this.maxFiles = maxFiles;
    this.maxRecords = maxRecords;
  }
}
