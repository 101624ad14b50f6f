/*
 * Holds the single log-record DataStore, created at class load and handed out as a plain DataStore
 * by getInstance.
 */
package store;

import intl.LogFileType;

/** The log records' store (LogFileType.LOG). */
public final class LogStore extends DataStore {
    private static final LogStore INSTANCE = new LogStore();

    private LogStore() {
        super(LogFileType.LOG);
    }

    public static DataStore getInstance() {
        return INSTANCE;
    }
}
