/*
 * Holds the one DataStore for event records, made when the class loads; getInstance returns it
 * typed as DataStore.
 */
package store;

import intl.LogFileType;

/** The event records' store (LogFileType.EVENT). */
public final class EventStore extends DataStore {
    private static final EventStore INSTANCE = new EventStore();

    private EventStore() {
        super(LogFileType.EVENT);
    }

    public static DataStore getInstance() {
        return INSTANCE;
    }
}
