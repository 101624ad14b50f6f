/*
 * A general form of the code placeholder. It shows the given hint in light gray over the field's
 * inner box only while the value is empty.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.ui.components.ts

@Composable
fun SetBankPageRowItemContent(value: String, hint: String, inner: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        if (value.isEmpty()) {
            Text(
                hint,
                color = Color(0xFFBBBBBB),
                fontSize = 14.ts,
            )
        }
        // Because inner is composed after the hint, the input text draws over it at the same
        // top-start position.
        inner()
    }
}
