/*
 * Applies the result of decoding a picked image. Non-empty text goes back to the caller as the
 * SCAN_RESULT extra with RESULT_OK, and the activity finishes. Otherwise a toast is shown, the
 * overlay is made visible again and the camera preview resumes.
 */
package com.dradedex.ghaorignal.ui.screens

import android.app.Activity
import android.content.Intent

internal class ScannerCaptureActivityPickImageApply(
    private val activity: ScannerCaptureActivity
) {
    fun apply(decoded: String?) {
        activity.overlayView?.visibility = android.view.View.GONE

        // 暂停扫描，忽略异常
        try { activity.barcodeView.pause() } catch (_: Exception) {}

        if (!decoded.isNullOrEmpty()) {
            val res = Intent()
            res.putExtra("SCAN_RESULT", decoded)
            activity.setResult(Activity.RESULT_OK, res)
            activity.finish()
        } else {
            android.widget.Toast.makeText(activity, "未识别到二维码", android.widget.Toast.LENGTH_SHORT).show()
            activity.overlayView?.visibility = android.view.View.VISIBLE
            try { activity.barcodeView.resume() } catch (_: Exception) {}
        }
    }
}
