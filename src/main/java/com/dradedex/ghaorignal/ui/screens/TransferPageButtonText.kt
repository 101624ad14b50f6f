/*
 * Renders the white, centred "转账" label as row content, its font size taken from the current
 * screen width.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import com.dradedex.ghaorignal.ui.components.ts

/**
 * Because content extends RowScope, it can only be called from inside a Row or a button content
 * slot.
 */
internal object TransferPageButtonText {
    @Composable
    fun RowScope.content() {
        // Font size adapted from a 375dp design width to the current screen width
        val fontSize = ts(16.0f, LocalConfiguration.current.screenWidthDp, 375.0f)
        // No width modifier is set, so the text wraps its content.
        Text(
            text = "转账",
            color = Color.White,
            fontSize = fontSize,
            textAlign = TextAlign.Center
        )
    }
}
