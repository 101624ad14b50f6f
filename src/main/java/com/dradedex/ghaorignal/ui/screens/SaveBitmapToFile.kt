package com.dradedex.ghaorignal.ui.screens

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** 将位图以 PNG 写入文件，返回 compress 的结果。供 [saveImageToDownloads] 使用。 */
internal fun saveBitmapToFile(file: File, bitmap: Bitmap): Boolean {
    // The stream is closed even if compress throws; errors when opening the file propagate.
    return FileOutputStream(file).use { fos -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) }
}
