/*
 * Provides RowScope content that shows the label 查看订单 ("view order") at font size ts(15f).
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dradedex.ghaorignal.ui.components.ts

/**
 * No colour is set, so the enclosing component decides the text colour.
 */
internal val PaymentResultPageLambda2: @Composable RowScope.() -> Unit = {
    Text("查看订单", fontSize = ts(15f))
}
