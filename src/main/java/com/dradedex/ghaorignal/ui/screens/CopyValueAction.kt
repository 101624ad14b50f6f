/*
 * A click action that puts the given value on the Compose clipboard as an AnnotatedString and then
 * confirms with a short toast.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

private class CopyValueAction(
    private val clipboardManager: ClipboardManager,
    private val value: String,
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        clipboardManager.setText(AnnotatedString(value))
        Toast.makeText(
            context,
            "已复制",
            Toast.LENGTH_SHORT
        )
            .show()
    }
}
