package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dradedex.ghaorignal.ui.components.ScreenAdapt

// 内部输入内容
private class RegisterItemLayoutTextFieldContent(
    private val value: String,
    private val placeholder: String
) {
    /**
     * Decoration content for the text field: the placeholder and the real input share one box,
     * both anchored top-left.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit, composer: Composer, changed: Int) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // 输入为空时显示占位文字
            if (value.isEmpty()) {
                // Shown only while value is empty. It disappears once the first character is
                // typed.
                Text(
                    text = placeholder,
                    color = Color(0xFF999999),
                    fontSize = ScreenAdapt.ts(16f)
                )
            }
            // Drawn after the placeholder so the editable text and cursor sit on top of it.
            innerTextField()
        }
    }
}
