/*
 * Row-scoped composable content that draws the register label in opaque red (0xFFF03D2F), sized in
 * proportion to the screen width.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.sp

/**
 * Because it reads LocalConfiguration, the size updates when the configuration changes; at 320dp
 * width it is 14 × 320 / 375 ≈ 11.9sp.
 */
internal val LoginPageLambda2: @Composable RowScope.() -> Unit = {
        // Font size scaled to a 375dp-wide design
        val ts = (14f * LocalConfiguration.current.screenWidthDp / 375f).sp
        Text("注册", color = Color(0xFFF03D2F), fontSize = ts)
}
