/*
 * Singleton that supplies row content with the same label, color and width-based scaling as
 * OrderListPageLambda1.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.sp

internal object OrderListPageLambda4 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Font size scaled to a 375dp-wide design
        val ts = (15f * LocalConfiguration.current.screenWidthDp / 375f).sp
        // At 320dp width the label drops to 15 × 320 / 375 = 12.8sp.
        Text("\u53D6\u6D88",color= Color(0xFF323232),fontSize = ts)
    }
}
