/*
 * Defines a composable lambda that draws the generic person icon as a small round avatar with a
 * light grey fill and a grey tint.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val AccountInfoPageLambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Person,
            contentDescription = "avatar",
            modifier = Modifier.size(36.dp)
                .clip(CircleShape)
                .background(Color(0xFFE0E0E0))
                .padding(4.dp),
            tint = Color.Gray
        )
}
