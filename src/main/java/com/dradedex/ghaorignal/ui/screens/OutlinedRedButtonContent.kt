/*
 * Renders a button label whose font size grows or shrinks in proportion to the screen width.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.sp

private class OutlinedRedButtonContent(
    private val text: String
) {
    @Composable
    fun RowScope.invoke() {
        // Font size scaled against a 375dp design width
        val baseWidthDp = 375f
        val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()
        val baseFontSizeSp = 13f
        // Example: on a 411dp-wide screen, 13 * 411 / 375 gives about 14.25sp, while a 375dp
        // screen keeps exactly 13sp.
        val scaledFontSizeSp = (baseFontSizeSp * (screenWidthDp / baseWidthDp)).sp
        Text(text = text, fontSize = scaledFontSizeSp)
    }
}
