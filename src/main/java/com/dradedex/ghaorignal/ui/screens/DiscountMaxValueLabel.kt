/*
 * Shows maxValue as a centred, full-width grey label.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.ui.components.ts
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign

private class DiscountMaxValueLabel(
    private val maxValue: String
) {
    @Composable
    operator fun invoke() {
        Text(
            text = "最大值 $maxValue",
            modifier = Modifier.fillMaxWidth(),
            color = Color.Gray,
            // font size adapted to the screen width (375dp design width)
            fontSize = ts(
                13f,
                LocalConfiguration.current.screenWidthDp,
                375f
            ),
            textAlign = TextAlign.Center
        )
    }
}
