/*
 * Wraps an input field's inner content in a full-width box and shows a grey hint while the amount
 * state is empty.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.ui.components.ts
import androidx.compose.ui.platform.LocalConfiguration

class AmountPlaceholder(
    private val amount: MutableState<String>,
) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Reading amount.value here ties the hint to recomposition, so it disappears as soon
            // as the first accepted character is stored.
            if (amount.value.isEmpty()) {
                Text(
                    "请填写转账兑换金额",
                    color = Color(0xFFBBBBBB),
                    // 14 scaled to the screen width against a 375dp design width
                    fontSize = ts(
                        14f,
                        LocalConfiguration.current.screenWidthDp,
                        375f,
                    ),
                )
            }
            // The inner content is emitted after the hint, so it is drawn over it at the same
            // top-start corner.
            inner()
        }
    }
}
