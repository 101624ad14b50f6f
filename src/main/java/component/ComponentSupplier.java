package component;

import sensor.TelemetryManager;

/**
 * TelemetryManager's crash hook (kind 28): stores an uncaught exception as a crash of the
 * current session. defaultHandler is the handler that was in place before, which CrashHandler
 * calls next.
 */
public final class ComponentSupplier {
    public static Thread.UncaughtExceptionHandler defaultHandler;
    public final TelemetryManager manager;
    public final int kind;

    public ComponentSupplier(TelemetryManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    public void onCrash(Throwable throwable) {
        this.manager.reportCrash(throwable, this.manager.eventConfig);
    }
}
