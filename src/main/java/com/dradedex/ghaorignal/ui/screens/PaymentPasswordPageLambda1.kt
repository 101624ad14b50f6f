/*
 * Supplies a button-style label: a RowScope composable showing 确认 ("confirm") in white at font
 * size ts(15f).
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.ui.components.ts

/**
 * The RowScope receiver matches content slots typed RowScope.() -> Unit, such as a Material3
 * Button's.
 */
internal val PaymentPasswordPageLambda1: @Composable RowScope.() -> Unit = {
        Text("确认", color = Color.White, fontSize = ts(15f))
}
