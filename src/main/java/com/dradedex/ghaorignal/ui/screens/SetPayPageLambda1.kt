/*
 * Row-scoped content that shows the bold white label 确认绑定 ("confirm binding") at size 15.ts. Its
 * body matches SetBankPageLambda1's, so changing one does not change the other.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.dradedex.ghaorignal.ui.components.ts

internal val SetPayPageLambda1: @Composable RowScope.() -> Unit = {
    Text("确认绑定", fontSize = 15.ts, fontWeight = FontWeight.Bold, color = Color.White)
}
