/*
 * Provides RowScope content for a purchase button, showing 立即抢购 ("buy now") in white, extra bold,
 * at font size ts(15f).
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.dradedex.ghaorignal.ui.components.ts

/**
 * White text assumes the enclosing button draws a darker background.
 */
internal val PickUpDetailPageLambda2: @Composable RowScope.() -> Unit = {
    Text("立即抢购", color = Color.White, fontSize = ts(15f), fontWeight = FontWeight.ExtraBold)
}
