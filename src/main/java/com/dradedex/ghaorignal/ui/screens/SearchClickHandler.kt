/*
 * Returns a click callback that reads searchText only when it is invoked, so each search uses the
 * current text.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

private fun SearchClickHandler(
    viewModel: MemberViewModel,
    searchText: MutableState<String>
): () -> Unit = {
    viewModel.getMemberList(searchText.value)
}
