package com.dradedex.ghaorignal.ui.screens

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/** Writes the bitmap as PNG into the MediaStore row; false when the row cannot be opened. */
fun writeBitmapToUri(contentResolver: ContentResolver, uri: Uri, bitmap: Bitmap): Boolean =
    contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false

/** Writes the bitmap as PNG into the file. */
fun writeBitmapToFile(file: File, bitmap: Bitmap): Boolean =
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
