/*
 * Row-scoped content that shows the white label 确认订单 ("confirm order") at size 15.ts, for use
 * wherever a RowScope content lambda is expected.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.ui.components.ts

internal val SubmitOrderPageLambda1: @Composable RowScope.() -> Unit = {
    Text("确认订单", fontSize = 15.ts, color = Color.White)
}
