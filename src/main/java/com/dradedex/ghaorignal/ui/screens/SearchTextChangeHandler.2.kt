package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Only stores the typed text; typing never starts a search.
 */
private fun SearchTextChangeHandler(
    searchText: MutableState<String>
): (String) -> Unit = { text: String ->
    searchText.value = text
}
