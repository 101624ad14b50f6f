/*
 * Provides a lazy-list item that draws a grey band, full width and w(10f) tall, to separate
 * sections.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.ui.components.w

internal val PickUpDetailPageLambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.fillMaxWidth().height(w(10f)).background(Color(0xFFF5F5F5)))
}
