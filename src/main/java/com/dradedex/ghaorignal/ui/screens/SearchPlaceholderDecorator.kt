/*
 * Decoration box for a search text field that shows a grey hint behind the field while the shared
 * text state is empty.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.ui.components.ts

internal class SearchPlaceholderDecorator(
    private val text: MutableState<String>
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box {
            // text.value is read during composition, so the hint disappears as soon as the state
            // becomes non-empty.
            if (text.value.isEmpty()) {
                Text(
                    text = "搜索您想要的商品",
                    color = Color(0xFFBBBBBB),
                    fontSize = 16f.ts()
                )
            }
            innerTextField()
        }
    }
}
