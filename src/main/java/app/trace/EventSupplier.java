package app.trace;

/**
 * Makes one telemetry record on demand: a TraceRecord (event) or a TraceEntry (log), or null for
 * none.
 */
public interface EventSupplier {
    Object get();
}
