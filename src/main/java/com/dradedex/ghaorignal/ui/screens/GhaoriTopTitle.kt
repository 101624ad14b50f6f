/*
 * Draws a bold title at adapted 17 sp, centred in a full-width bar that is 48 adapted units tall.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth

/**
 * The centred page title of the order pages.
 */
@Composable
fun GhaoriTopTitle(title: String) {
    // Centring comes from the Box's contentAlignment, so the Text keeps its own measured size and
    // is not stretched to the bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(adaptWidth(48f)),
        contentAlignment = Alignment.Center
    ) {
        Text(title, fontSize = adaptSp(17f), fontWeight = FontWeight.Bold, color = Color(0xFF323232))
    }
}
