package com.dradedex.ghaorignal.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// 立即登录按钮内容
internal val LoginDialogLambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = "立即登录",
        color = Color.White,
        fontSize = 13f.adaptSp()
    )
}
