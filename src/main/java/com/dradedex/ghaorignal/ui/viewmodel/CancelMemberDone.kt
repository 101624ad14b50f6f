/*
 * After account cancellation succeeds, launches a coroutine in the view model's scope that clears
 * the stored token first, then runs onSuccess.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import kotlinx.coroutines.launch

class CancelMemberDone(private val viewModel: MemberViewModel, private val onSuccess: () -> Unit) : Function1<JsonElement, Unit> {
    override fun invoke(it: JsonElement) {
        viewModel.viewModelScope.launch {
            viewModel.preferenceManager.clearToken()
            onSuccess.invoke()
        }
    }
}
