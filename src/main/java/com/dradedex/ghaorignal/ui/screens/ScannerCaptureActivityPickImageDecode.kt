/*
 * Reads an image from a content uri and runs ZXing's MultiFormatReader over its pixels, returning
 * the decoded text or null.
 */
package com.dradedex.ghaorignal.ui.screens

import android.graphics.BitmapFactory
import android.net.Uri
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

internal class ScannerCaptureActivityPickImageDecode(
    private val activity: ScannerCaptureActivity,
    private val uri: Uri?
) {
    fun decode(): String? {
        return try {
            // A null uri returns null before anything is opened, and use closes the stream on
            // every exit path, including the early return.
            val input = activity.contentResolver.openInputStream(uri ?: return null)
            input.use { stream ->
                val bmp = BitmapFactory.decodeStream(stream)
                if (bmp == null) return null
                val width = bmp.width
                val height = bmp.height
                // getPixels fills one ARGB int per pixel with a row stride of width; for example,
                // a 1080x1920 image needs 2,073,600 ints.
                val pixels = IntArray(width * height)
                bmp.getPixels(pixels, 0, width, 0, 0, width, height)
                val source = RGBLuminanceSource(width, height, pixels)
                val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
                val reader = MultiFormatReader()
                reader.decode(binaryBitmap)?.text
            }
        } catch (e: Exception) {
            null
        }
    }
}
