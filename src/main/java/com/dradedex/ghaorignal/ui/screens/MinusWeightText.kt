package com.dradedex.ghaorignal.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Text in weight 400; an unspecified color takes the surrounding content color.
 */
@Composable
fun Minus400Text(text: String, fontSize: TextUnit, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    Text(text = text, modifier = modifier, color = color, fontSize = fontSize, fontWeight = FontWeight.W400)
}

/**
 * Text in weight 500; an unspecified color takes the surrounding content color.
 */
@Composable
fun Minus500Text(text: String, fontSize: TextUnit, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    Text(text = text, modifier = modifier, color = color, fontSize = fontSize, fontWeight = FontWeight.W500)
}
