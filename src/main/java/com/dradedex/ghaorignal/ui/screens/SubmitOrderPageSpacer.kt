/*
 * Draws a white, full-width gap as a lazy list item, its height taken from the screen width that
 * is read when the item is composed.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import com.dradedex.ghaorignal.ui.components.w

/**
 * Because content extends LazyItemScope, it can only be called inside a lazy list's item block.
 */
internal object SubmitOrderPageSpacer {
    @Composable
    fun LazyItemScope.content() {
        // Height adapted from a 375dp design width to the current screen width
        val height = w(12.0f, LocalConfiguration.current.screenWidthDp, 375.0f)
        // Background comes after height and fillMaxWidth, so the white covers the whole sized
        // area.
        Spacer(
            modifier = Modifier
                .height(height)
                .fillMaxWidth()
                .background(Color.White)
        )
    }
}
