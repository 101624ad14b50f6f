/*
 * Callback for detection output: either a structured DetectionStep payload or a plain text
 * message.
 */
package sensor;

import intl.DetectionStep;

public interface EventSink {
    void onPayload(DetectionStep payload);
    void onMessage(String message);
}
