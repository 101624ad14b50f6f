/*
 * Shows the shared button label as white extra-bold text, so any write to that label state changes
 * the text on the next recomposition.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight

internal class ButtonTextContent(
    private val btnText: MutableState<String>,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The label is read from the state during composition; the font size comes from ts with
        // 14, the screen width in dp and 375.
        Text(
            btnText.value, color = Color.White, fontSize =
                com.dradedex.ghaorignal.ui.components.ts(
                    14.0f,
                    LocalConfiguration.current.screenWidthDp,
                    375.0f
                ),
            fontWeight = FontWeight.ExtraBold
        )
    }
}
