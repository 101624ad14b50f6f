/*
 * Decorates a text field by placing a gray hint behind the inner field while the search text is
 * empty. innerTextField is called last, so the field draws on top of the hint.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.sp

// 组件：负责绘制筛选输入框的占位文案
    class SearchFieldDecorator(private val searchText: MutableState<String>) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(contentAlignment = Alignment.TopStart) {
            if (searchText.value.isEmpty()) {
                // For example, on a 360 dp wide screen the hint is 16 × 360 / 375 = 15.36 sp.
                Text(
                    text = "请输入筛选关键词",
                    color = Color(0xFFBBBBBB),
                    // 字号按 375 宽度的设计稿随屏幕宽度缩放
                    fontSize = (16f * LocalConfiguration.current.screenWidthDp / 375f).sp
                )
            }
            innerTextField()
        }
    }
}
