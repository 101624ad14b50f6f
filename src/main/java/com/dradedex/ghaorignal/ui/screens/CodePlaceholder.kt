package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.ui.components.ScreenAdapt

private class CodePlaceholder(private val code: MutableState<String>) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The hint shows only while the code is empty, so it never overlaps typed digits.
            if (code.value.isEmpty())
                Text(
                    text = "请输入验证码",
                    color = Color(0xFF999999),
                    fontSize = ScreenAdapt.ts(16f)
                )
            // Drawn after the hint, so the field stacks above it at the same top-left origin.
            inner()
        }
    }
}
