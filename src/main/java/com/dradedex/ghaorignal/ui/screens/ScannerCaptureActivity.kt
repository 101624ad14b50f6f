/*
 * Hosts a barcode scanning screen where a CaptureManager drives the live camera view, and an album
 * button lets the user decode a picked image instead. onCreate inflates the layout, wires
 * CaptureManager to the DecoratedBarcodeView and starts decoding, and the lifecycle overrides
 * forward pause, resume, destroy and state saving to it. A picked image is decoded on the IO
 * dispatcher by ScannerCaptureActivityPickImageDecode. The result is then applied on the main
 * thread by ScannerCaptureActivityPickImageApply, which reads barcodeView and overlayView from
 * this activity.
 */
package com.dradedex.ghaorignal.ui.screens

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dradedex.ghaorignal.R
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScannerCaptureActivity : AppCompatActivity() {
    lateinit var barcodeView: DecoratedBarcodeView
    lateinit var capture: CaptureManager
    /**
     * Nullable because findViewById returns null when the layout has no such id; the apply step
     * only touches it through safe calls.
     */
    var overlayView: View? = null

    // 从相册选择图片并识别其中的二维码
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        // Bitmap decoding runs on IO, then switches back to Main because apply changes views and
        // may finish the activity.
        lifecycleScope.launch(Dispatchers.IO) {
            val decoded = ScannerCaptureActivityPickImageDecode(this@ScannerCaptureActivity, uri).decode()
            withContext(Dispatchers.Main) {
                ScannerCaptureActivityPickImageApply(this@ScannerCaptureActivity).apply(decoded)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanner_capture)
        barcodeView = findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner)!!
        overlayView = findViewById(R.id.overlay)
        capture = CaptureManager(this, barcodeView)
        // The manager must read its options from the launching intent and saved state before
        // decode() starts scanning.
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()

        // 关闭按钮
        val btnClose = findViewById<android.view.View>(R.id.zxing_btn_back)!!
        btnClose.setOnClickListener { finish() }

        // 相册：识别所选图片中的二维码
        findViewById<android.view.View>(R.id.zxing_btn_album)!!.setOnClickListener { pickImageLauncher.launch("image/*") }
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }
}
