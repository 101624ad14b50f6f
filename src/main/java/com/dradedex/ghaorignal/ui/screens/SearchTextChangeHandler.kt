/*
 * Filters each edit before storing it in searchText. Line feeds are removed first and the result
 * is then cut to 18 characters, so removed newlines do not count toward the limit; for example,
 * "ab\ncd" is stored as "abcd".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

// 组件：负责过滤输入中的换行符、截取长度并更新筛选关键词
    class SearchTextChangeHandler(private val searchText: MutableState<String>) : (String) -> Unit {
    override fun invoke(input: String) {
        // 禁止换行，最多保留 18 个字符
        searchText.value = input.replace("\n", "").take(18)
    }
}

private fun UnfilteredSearchTextChangeHandler(
    searchText: MutableState<String>
): (String) -> Unit = { text: String ->
    searchText.value = text
}
