/*
 * Row-scoped content that shows 注销账号 ("delete account") at size 15.ts. It sets no color, so Text
 * takes its color from the surrounding style and content color.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dradedex.ghaorignal.ui.components.ts

internal val SettingsPageLambda1: @Composable RowScope.() -> Unit = {
    Text("注销账号", fontSize = 15.ts)
}
