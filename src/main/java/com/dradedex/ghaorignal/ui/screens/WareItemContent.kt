/*
 * Draws one list row as a WareRow for the item at the given index, followed by a full-width
 * light-gray divider whose height scales with screen width.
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.dradedex.ghaorignal.model.IntegralBean

internal class WareItemContent(private val items: List<IntegralBean>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list's count and stays within 0 until items.size, because
        // the list builder passes the same snapshot for both.
        WareRow(
            bean = items[index])
        // On a 411dp-wide screen the divider is 411 / 375 ≈ 1.1dp tall, and it is drawn under
        // every row, the last one included.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                // 1dp on a 375dp-wide layout, scaled to the current screen width
                .height((1f * LocalConfiguration.current.screenWidthDp / 375f).dp)
                .background(color = Color(0xFFF5F5F5)))
    }
}
