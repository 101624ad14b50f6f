/*
 * Singleton that supplies row content with the same label, color and width-based scaling as
 * OrderListPageLambda2.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.sp

internal object OrderListPageLambda5 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Font size scaled to a 375dp-wide design
        val ts = (15f * LocalConfiguration.current.screenWidthDp / 375f).sp
        // At 411dp width the label grows to 15 × 411 / 375 ≈ 16.4sp.
        Text("\u786E\u5B9A",color= Color(0xFF323232),fontSize = ts)
    }
}
