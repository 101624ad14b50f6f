/*
 * Provides a lazy-list item that draws a grey separator band, full width and w(9f) tall.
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

/**
 * The content is an operator invoke declared as a LazyItemScope extension inside an object, so it
 * can be called only where a LazyItemScope receiver is in scope.
 */
internal object ProductDetailPageLambda1 {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Same colour as the w(10f) band on the pick-up detail page, but 9f tall.
        Spacer(modifier = Modifier.fillMaxWidth().height(w(9f)).background(Color(0xFFF5F5F5)))
    }
}
