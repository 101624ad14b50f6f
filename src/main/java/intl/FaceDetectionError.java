/*
 * Lists face detection failure reasons: face, motion, light, network, device, model, setup and
 * user causes, plus UNDEFINED.
 */
package intl;

public enum FaceDetectionError {
  FACE_MISSING,
  ACTION_TIMEOUT,
  MULTIPLE_FACE,
  MUCH_MOTION,
  WEAK_LIGHT,
  STRONG_LIGHT,
  AUTH_BAD_NETWORK,
  CHECKING_BAD_NETWORK,
  DEVICE_NOT_SUPPORT,
  MODEL_ERROR,
  ALREADY_INIT,
  USER_GIVE_UP,
  NO_UPLOAD_IMAGE,
  UNDEFINED,
}
