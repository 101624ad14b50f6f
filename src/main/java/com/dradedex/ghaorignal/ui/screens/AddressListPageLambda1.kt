/*
 * Supplies the white "add new address" (添加新地址) label for a RowScope button on the address list
 * page.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.sp

/**
 * The text shrinks on narrower screens and grows on wider ones. On a 360dp screen, 15 × 360 / 375
 * = 14.4sp.
 */
internal val AddressListPageLambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = "添加新地址",
            color = Color.White,
            // text size scaled from a 375dp-wide design
            fontSize = (15f * LocalConfiguration.current.screenWidthDp / 375f).sp
        )
}
