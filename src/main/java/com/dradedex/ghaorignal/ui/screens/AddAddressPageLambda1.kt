/*
 * Supplies the white "save" (保存) label for a RowScope button on the add-address page.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.sp

/**
 * 15f is a Float, so the integer screen width is divided without truncation. On a 412dp screen, 15
 * × 412 / 375 ≈ 16.5sp.
 */
internal val AddAddressPageLambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = "保存",
            color = Color.White,
            // text size scaled from a 375dp-wide design
            fontSize = (15f * LocalConfiguration.current.screenWidthDp / 375f).sp
        )
}
