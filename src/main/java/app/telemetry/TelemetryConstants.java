/*
 * Holds a DEFAULT_STATE of zero on a subclass of AAITelemetryJNI.
 */
package app.telemetry;

import aai.telemetry.AAITelemetryJNI;

public abstract class TelemetryConstants extends AAITelemetryJNI {

    public static final int DEFAULT_STATE = 0x0;
}
