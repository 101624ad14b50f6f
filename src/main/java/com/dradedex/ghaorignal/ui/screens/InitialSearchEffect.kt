/*
 * Fetches the member list with an empty query once, because the Unit key keeps recompositions from
 * fetching again.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

@Composable
private fun InitialSearchEffect(viewModel: MemberViewModel) {
    LaunchedEffect(Unit) {
        viewModel.getMemberList("")
    }
}
