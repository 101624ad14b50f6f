/*
 * Handles the result of an image pick: a non-null Uri shows the scanner activity's overlay, then
 * hands the image to processPickedImage on a background coroutine.
 */
package com.dradedex.ghaorignal.ui.screens

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImagePickCallback(private val activity: ScannerCaptureActivity) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val uri = result ?: return
        // 显示覆盖层并冻结扫描
        activity.overlayView?.visibility = View.VISIBLE
        // Any exception here is ignored, so the picked image is still processed.
        try { activity.barcodeView.a.g() } catch (_: Exception) {}
        // 在后台线程进行解析
        activity.lifecycleScope.launch(Dispatchers.Default) {
            processPickedImage(activity, uri)
        }
    }
}
