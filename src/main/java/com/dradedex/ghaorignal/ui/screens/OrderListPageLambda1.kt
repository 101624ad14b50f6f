/*
 * Stateless singleton that supplies row content: an escaped label in dark gray, 15sp on a
 * 375dp-wide screen and scaled linearly with width.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.sp

internal object OrderListPageLambda1 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Font size scaled to a 375dp-wide design
        val ts = (15f * LocalConfiguration.current.screenWidthDp / 375f).sp
        // 0xFF323232 is fully opaque dark gray; at 411dp width the size becomes 15 × 411 / 375 ≈
        // 16.4sp.
        Text("\u53D6\u6D88",color= Color(0xFF323232),fontSize = ts)
    }
}
