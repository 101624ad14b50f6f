package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.dradedex.ghaorignal.model.CategoryBean
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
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
     * Renders one category row; index must be a valid position in items.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Selection is compared by list position, not by category id.
        val selected = index == selectedIndex.intValue
        // The selected row gets a white background and ExtraBold text, others stay transparent
        // with W400; each click builds an action for this row's item.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(50f))
                .background(Color.White.takeIf { selected } ?: Color.Transparent)
                .clickable(onClick = SelectCategoryAction(index, type, viewModel, item, selectedIndex, page, searchText)),
            contentAlignment = Alignment.Center,
        ) {
            // Horizontal padding keeps centred names clear of the row edges when they wrap.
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
