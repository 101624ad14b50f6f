/*
 * Row-scoped content that shows the white label 确认 ("confirm") at 15 sp, for use wherever a
 * RowScope content lambda is expected.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal val ResalePageLambda4: @Composable RowScope.() -> Unit = {
    Text("确认", fontSize = 15.sp, color = Color.White)
}
