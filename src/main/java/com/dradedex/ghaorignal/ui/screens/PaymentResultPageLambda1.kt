/*
 * Provides RowScope content that shows the label 返回商品 ("back to product") at font size ts(15f).
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dradedex.ghaorignal.ui.components.ts

/**
 * No colour is set, so the text takes its colour from the enclosing component.
 */
internal val PaymentResultPageLambda1: @Composable RowScope.() -> Unit = {
    Text("返回商品", fontSize = ts(15f))
}
