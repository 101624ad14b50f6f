/*
 * Supplies the white "next step" (下一步) label for a RowScope button on the change-phone page.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.sp

/**
 * This label uses a 14sp base instead of 15sp. On a 412dp screen, 14 × 412 / 375 ≈ 15.4sp.
 */
internal val ChangePhonePageLambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = "下一步",
            color = Color.White,
            // text size scaled from a 375dp-wide design
            fontSize = (14f * LocalConfiguration.current.screenWidthDp / 375f).sp
        )
}
