/*
 * Lays out the verification-code field, showing a grey hint beneath the supplied input composable
 * while the code is empty.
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

/**
 * 验证码输入框容器
 * 渲染占位提示并叠加实际输入组件
 * @param code 验证码状态
 * @param content 输入框内容组合
 */
@Composable
fun SetPayPageBox(code: MutableState<String>, content: @Composable () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Reading code.value here makes the hint disappear on the first typed character.
        if (code.value.isEmpty()) {
            Text(
                text = "请输入验证码",
                color = Color(0xFFBBBBBB),
                fontSize = ts(14f)
            )
        }
        // This is drawn last, so the input overlays the hint at the top-start position.
        content()
    }
}
