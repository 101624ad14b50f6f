/*
 * Names face detection steps, including calibrate and capture for distant and near faces.
 */
package intl;

public enum DetectionStep {
    INIT,
    FINAL,
    CHECK_FACE_FRONTAL,
    MOTION_DETECTION,
    DISTANT_FACE_CALIBRATE,
    DISTANT_FACE_CAPTURE,
    NEAR_FACE_CALIBRATE,
    NEAR_FACE_CAPTURE,
    BLINK_DETECTION
}
