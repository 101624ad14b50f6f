/*
 * Seven detection types; declaration order fixes each constant's ordinal.
 */
package app.liveness;

// ============================================
// 内部常量
// ============================================
enum DetectType {
    FAR,FAR_ORIGINAL_SIZE,NEAR,BLINK,ORIGINAL,LOG_PICTURE,AUDIT
}
