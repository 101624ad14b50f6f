/*
 * Has the same type as a LaunchedEffect block. It calls getCategoryAll with 2, then resets page to
 * 1. It then requests the first goods page with category id 0, newPoint (1 when type is 1,
 * otherwise 0) and the current search text.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel
import kotlinx.coroutines.CoroutineScope

// 启动任务：加载分类，重置分页并请求首屏商品数据
    class CategoryListLoadEffect(private val viewModel: HomeNewViewModel,
    private val type: Int,
    private val page: MutableIntState,
    private val searchText: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getCategoryAll(2)
        val newPoint = if (type == 1) {
            1
        } else 0
        page.intValue = 1


        viewModel.getCategoryGoodsListIntergral(0, page.intValue, newPoint, searchText.value)
    }
}
