/*
 * Provides a lazy-list item that leaves a vertical gap of w(8f) between neighbouring entries.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dradedex.ghaorignal.ui.components.w

internal val PickUpListPageLambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(w(8f)))
}
