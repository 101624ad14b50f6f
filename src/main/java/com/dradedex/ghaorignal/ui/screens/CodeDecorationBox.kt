/*
 * Decorates the verification-code input field with a full-width box aligned top-start. While the
 * shared code state is empty, the box shows a grey 16-size placeholder hint. Because the hint
 * depends on code.value, it appears and disappears on recomposition as the user types or clears
 * the field.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dradedex.ghaorignal.ui.components.ts

@Composable
fun CodeDecorationBox(
    code: MutableState<String>,
    innerTextField: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        if (code.value.isEmpty()) {
            Text(
                text = "请输入验证码",
                color = Color(0xFF999999),
                fontSize = 16.ts()
            )
        }
        // The field is drawn after the hint, so it sits above it in the Box stack.
        innerTextField()
    }
}
