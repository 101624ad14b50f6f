/*
 * Renders single category rows inside lazy lists in two styles: a full-width side-list cell and a
 * tab label with an underline. Both read a shared MutableIntState holding the selected position
 * during composition, so writing a new index recomposes the rows and moves the highlight. The
 * side-list row hands its click to SelectCategoryAction, which updates the selection, resets
 * paging and requests goods. The tab row only sets the index and passes the chosen CategoryBean to
 * a callback supplied by the caller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dradedex.ghaorignal.model.CategoryBean
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.components.ts
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

// 组件：绘制左侧分类项文本与选中态，并在点击后触发分类联动刷新
    class CategoryItemContent(
    private val items: List<CategoryBean>,
    private val selectedIndex: MutableIntState,
    private val type: Int,
    private val viewModel: HomeNewViewModel,
    private val page: MutableIntState,
    private val searchText: MutableState<String>
) {
    /**
     * Draws the row for position index, which must lie inside items or the lookup below throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Reading selectedIndex during composition subscribes this row to it, so a tap on any row
        // re-renders this one with the right highlight.
        val selected = index == selectedIndex.intValue
        // Selected rows get a white background and extra-bold text, while the others stay
        // transparent with weight 400. The click handler is rebuilt on each composition with the
        // current item and shared states. The 50-unit height scales through adaptWidth.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(50f))
                .background(Color.White.takeIf { selected } ?: Color.Transparent)
                .clickable(onClick = SelectCategoryAction(index, type, viewModel, item, selectedIndex, page, searchText)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = item.name,
                modifier = Modifier.padding(horizontal = adaptWidth(6f)),
                color = Color(0xFF323232),
                fontSize = adaptSp(14f),
                fontWeight = FontWeight.ExtraBold.takeIf { selected } ?: FontWeight.W400,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * This is the tab-style category label. On a tap it writes the index to selectedIndex before
 * onCategorySelected runs, so the callback already sees the new selection. Unlike
 * CategoryItemContent, it issues no goods request of its own.
 */
class CategoryTabItemContent(
    private val items: List<CategoryBean>,
    private val onCategorySelected: (CategoryBean) -> Unit,
    private val selectedIndex: MutableIntState
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val category = items[index]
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
            // A selected tab uses the larger ts size (20 against 18), extra-bold weight and the
            // first of the two ARGB constants. Unselected tabs use weight 500 and the second
            // constant.
            Text(
                text = category.name,
                color = Color(if (isSelected) 4281479730 else 4289901234),
                fontSize = if (isSelected) ts(20f) else ts(18f),
                fontWeight = if (isSelected) FontWeight.ExtraBold else FontWeight.W500
            )
            Spacer(modifier = Modifier.height(4.dp))

            // Underline marks the selected category; a spacer keeps the height otherwise
            if (isSelected) {
                // The bar is 30 by 2 adaptWidth units with 1-unit rounded corners. The column's
                // horizontal alignment centers it under the label.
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
