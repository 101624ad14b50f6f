/*
 * Shows a payment method label as a Text inside a Row, sized from a base of 14 through
 * ScreenAdapt.ts.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import com.dradedex.ghaorignal.ui.components.ScreenAdapt

@Composable
private fun RowScope.PaymentMethodText(method: String) {
    // Font size scaled to the screen width
    var titleFontSize: TextUnit = ScreenAdapt.ts(14F)
    androidx.compose.material3.Text(
        text = method,
        fontSize = titleFontSize,
    )
}
