/*
 * Row-scoped composable content that draws a white login label whose size follows the screen
 * width.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.sp

/**
 * On a 411dp-wide screen this gives 14 × 411 / 375 ≈ 15.3sp; at 375dp it is exactly 14sp.
 */
internal val LoginPageLambda1: @Composable RowScope.() -> Unit = {
        // Font size scaled to a 375dp-wide design
        val ts = (14f * LocalConfiguration.current.screenWidthDp / 375f).sp
        Text("登录", color = Color.White, fontSize = ts)
}
