package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.ui.components.ts

/**
 * 下一步按钮内容: the label of the forgotten-password button (ForgetPwdPageComposables.content).
 */
internal val ForgetPwdPageLambda1: @Composable RowScope.() -> Unit = {
    Text("下一步", fontSize = 14.ts, color = Color.White)
}
