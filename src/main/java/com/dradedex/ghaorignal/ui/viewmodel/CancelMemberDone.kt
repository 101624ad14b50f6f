package com.dradedex.ghaorignal.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.g_2
import kotlinx.coroutines.launch

class CancelMemberDone(private val viewModel: MemberViewModel, private val onSuccess: () -> Unit) : Function1<g_2, Unit> {
    override fun invoke(it: g_2) {
        // Runs in viewModelScope, so neither step runs once that scope is cancelled.
        viewModel.viewModelScope.launch {
            // The token is cleared before onSuccess runs.
            viewModel.preferenceManager.clearToken()
            onSuccess.invoke()
        }
    }
}
