/*
 * Lays out one clickable cell per label, all sharing the row's width equally through weight(1f),
 * and reports a tap by the cell's index. The caller owns the selected index and must pass the new
 * value back, or the highlight never moves.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth

/**
 * A row of equally wide status tabs; the selected one is red and underlined.
 */
@Composable
fun GhaoriTabRow(
    selectedTabIndex: Int,
    tabList: List<String>,
    onTabSelected: (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(adaptWidth(44f))
            .background(Color.White)
    ) {
        // Selection is matched by index rather than by label, so two equal labels can't both light
        // up; an index outside the list, such as -1, leaves every tab unselected.
        tabList.forEachIndexed { index, tab ->
            val selected = index == selectedTabIndex
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable { onTabSelected(index) },
                contentAlignment = Alignment.Center
            ) {
                Text(tab, fontSize = adaptSp(14f), color = if (selected) HanaPrimary else Color(0xFF323232))
                if (selected) {
                    // The underline is aligned to the bottom centre inside the cell's Box, so it
                    // overlays the cell instead of adding height. It is 24 by 2 adapted units.
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .width(adaptWidth(24f))
                            .height(adaptWidth(2f))
                            .background(HanaPrimary)
                    )
                }
            }
        }
    }
}
