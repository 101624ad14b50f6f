package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dradedex.ghaorignal.ui.components.ts

internal object PaymentResultPageLambda2 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        Text("查看订单", fontSize = ts(15f))
    }
}
