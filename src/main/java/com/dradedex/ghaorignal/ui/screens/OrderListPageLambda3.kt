/*
 * Composable singleton that draws a gray, centered hint spanning the full available width, with a
 * font size proportional to the screen width.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal object OrderListPageLambda3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Font size scaled to a 375dp-wide design
        val ts = (13f * LocalConfiguration.current.screenWidthDp / 375f).sp
        // fillMaxWidth makes TextAlign.Center center the text across the parent; without it the
        // Text is only as wide as its content, so centering has no visible effect. At 411dp width:
        // 13 × 411 / 375 ≈ 14.2sp.
        Text("\u8BF7\u8F93\u5165\u63D0\u8D27\u6570\u91CF",
            modifier = Modifier.fillMaxWidth(),
            color = Color.Gray,
            fontSize = ts,
            textAlign = TextAlign.Center)
    }
}
