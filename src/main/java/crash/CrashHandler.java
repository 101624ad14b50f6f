package crash;

import component.ComponentSupplier;

/**
 * The default uncaught-exception handler TelemetryManager installs: records the crash, then hands
 * it to the handler that was there before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final ComponentSupplier supplier;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(ComponentSupplier supplier) {
        this.supplier = supplier;
        this.previous = ComponentSupplier.defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            this.supplier.onCrash(throwable);
        } catch (Throwable ignored) {
        }
        if (this.previous != null && this.previous != this) {
            this.previous.uncaughtException(thread, throwable);
        }
    }
}
