/*
 * Puts the link on the clipboard as an AnnotatedString, then shows a short toast confirming the
 * copy. The toast only appears after setText returns.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

internal fun ShareSheetCopy(
    clipboard: ClipboardManager,
    link: String,
    context: Context
) {
    clipboard.setText(AnnotatedString(link))
    Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show()
}
