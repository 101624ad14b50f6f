/*
 * Opens the scanner with QR-only decoding, a beep, locked orientation, no saved barcode image,
 * camera id 0 and ScannerCaptureActivity as the screen. The result goes back through the caller's
 * launcher.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

@Composable
internal fun ScannerLaunchEffect(scanLauncher: ManagedActivityResultLauncher<ScanOptions, ScanIntentResult>) {
    // Keyed on Unit, so it launches once per entry into composition.
    LaunchedEffect(Unit) {
        val options = ScanOptions().apply {
            setDesiredBarcodeFormats("QR_CODE")
            setPrompt("将二维码对准框内即可扫描")
            setBeepEnabled(true)
            setOrientationLocked(true)
            setBarcodeImageEnabled(false)
            setCameraId(0)
            setCaptureActivity(ScannerCaptureActivity::class.java)
        }
        scanLauncher.launch(options)
    }
}
