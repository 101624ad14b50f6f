/*
 * Renders the load-more footer placed after the goods rows: a spacer followed by a centered gray
 * text label. Tapping the label runs a LoadMoreAction built from the same type and view model and
 * from the shared category, selection, page and search states. The next page therefore follows
 * whatever category and keyword the list currently shows.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.model.CategoryResponse
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

// 组件：负责在商品列表底部渲染“加载更多”按钮区域
    class LoadMoreFooter(
    private val type: Int,
    private val viewModel: HomeNewViewModel,
    private val categoryResponse: State<CategoryResponse?>,
    private val selectedIndex: MutableIntState,
    private val page: MutableIntState,
    private val searchText: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(adaptWidth(8f)))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // clickable comes before padding in the chain, so the 12-unit padding sits inside the
            // tap target and enlarges it.
            Text(
                text = "加载更多",
                modifier = Modifier
                    .clickable(onClick = LoadMoreAction(type, viewModel, categoryResponse, selectedIndex, page, searchText))
                    .padding(adaptWidth(12f)),
                color = Color(0xFF999999)
            )
        }
    }
}
