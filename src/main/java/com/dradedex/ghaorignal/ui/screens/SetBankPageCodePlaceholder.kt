/*
 * Lays a light gray hint over the code field's inner text box while the code state is empty. Once
 * any character is entered, only the inner content draws.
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

@Composable
fun SetBankPageCodePlaceholder(code: MutableState<String>, inner: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        if (code.value.isEmpty()) {
            Text(
                "请输入验证码",
                color = Color(0xFFBBBBBB),
                fontSize = 14.ts,
            )
        }
        // The inner content is composed after the hint, so it is drawn on top of it at the same
        // top-start corner.
        inner()
    }
}
