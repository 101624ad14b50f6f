package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dradedex.ghaorignal.model.CategoryBean
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.components.ts

/**
 * One category tab. Selection lives in the shared selectedIndex, so every tab in the row reads the
 * same state.
 */
class CategoryItemContent(
    private val items: List<CategoryBean>,
    private val onCategorySelected: (CategoryBean) -> Unit,
    private val selectedIndex: MutableIntState
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // items[index] throws when index is outside items, so index must come from this same list.
        val category = items[index]
        // Since every tab compares against the shared state, selecting one tab un-highlights the
        // previous one on recomposition.
        val isSelected = selectedIndex.intValue == index
        Column(
            modifier = Modifier
                .clickable(
                    onClick = {
                        selectedIndex.intValue = index
                        onCategorySelected(category)
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = category.name,
                color = Color(if (isSelected) 4281479730 else 4289901234),
                fontSize = if (isSelected) ts(20f) else ts(18f),
                fontWeight = if (isSelected) FontWeight.ExtraBold else FontWeight.W500
            )
            Spacer(modifier = Modifier.height(4.dp))

            // Underline marks the selected category; a spacer keeps the height otherwise
            if (isSelected) {
                // Underline is 30 wide and 2 high in adaptWidth units; a corner radius of 1 is
                // half the height, so both ends are fully rounded.
                Box(
                    modifier = Modifier
                        .height(adaptWidth(2f))
                        .width(adaptWidth(30f))
                        .background(Color(4293934383), RoundedCornerShape(adaptWidth(1f)))
                )
            } else {
                Spacer(modifier = Modifier.height(2.dp))
            }
        }
        return
    }
}
