/*
 * Row-scoped content that shows the white label 确定 ("OK") at size 14.ts, for use wherever a
 * RowScope content lambda is expected.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.ui.components.ts

internal val ResetPwdPageLambda1: @Composable RowScope.() -> Unit = {
    Text("确定", fontSize = 14.ts, color = Color.White)
}
