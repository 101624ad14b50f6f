/*
 * Renders a QR bitmap of the link and saves it as a PNG to the gallery, reporting the result in a
 * toast. invoke sets the saving flag, builds the bitmap on the default dispatcher, writes it on
 * the IO dispatcher, then clears the flag. Android 10 and above use MediaStore; older versions
 * write a file directly.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

internal class SaveQrAsyncAction(
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val link: String,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // A tap while a save is in progress is ignored; the flag is only cleared after the write
        // finishes or fails.
        if (saving.value) return
        saving.value = true
        scope.launch {
            // QR generation runs on the default dispatcher so it does not block the caller's
            // thread.
            val qrBitmap = withContext(Dispatchers.Default) {
                generateQrBitmap(800, link)
            }
            withContext(Dispatchers.IO) {
                // The millisecond timestamp gives saves made at different times distinct file
                // names.
                val displayName = "qr_${System.currentTimeMillis()}"
                try {
                    saveQrBitmap(qrBitmap, displayName, context)
                    // Report the result back on the main thread
                    Handler(Looper.getMainLooper()).post { Toast.makeText(context, "二维码已保存到相册", Toast.LENGTH_SHORT).show() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Handler(Looper.getMainLooper()).post { Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show() }
                }
            }
            // Cleared after either outcome, since the catch above handles save failures.
            saving.value = false
        }
    }

    private fun saveQrBitmap(bitmap: Bitmap, displayName: String, context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "$displayName.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera")
                put(MediaStore.MediaColumns.IS_PENDING, 0)
            }
            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )
            // A null uri or output stream throws, and the caller's catch reports the failure.
            uri?.let {
                (context.contentResolver.openOutputStream(it) ?: error("Cannot open output stream")).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
            } ?: error("MediaStore insert failed")
        } else {
            // Below Android 10 the file is written straight into the public DCIM/Camera folder,
            // creating it if absent.
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, "$displayName.png")
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            // The scan broadcast asks the media scanner to index the new file so it appears in the
            // gallery.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                data = Uri.fromFile(file)
            })
        }
    }
}
