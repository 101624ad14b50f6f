/*
 * Writes a bitmap as PNG at quality 100 into a ContentResolver stream for a Uri, returning false
 * on any exception and true otherwise.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri

/** 将位图以 PNG 写入 Uri；出现异常时返回 false，否则返回 true。供 [saveImageToDownloads] 使用。 */
internal fun saveBitmapToUri(resolver: ContentResolver, uri: Uri, bitmap: Bitmap): Boolean =
    try {
        resolver.openOutputStream(uri)?.use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        true
    } catch (e: Exception) {
        false
    }
