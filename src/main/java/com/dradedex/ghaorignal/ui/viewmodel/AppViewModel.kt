/*
 * Bridges the injected NoticeUiState, which is also handed to BaseViewModel, and
 * PreferenceManager's token flow to the UI, and keeps a few pieces of local state that the UI
 * reads or sets directly.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.viewModelScope
import com.dradedex.ghaorignal.base.BaseViewModel
import com.dradedex.ghaorignal.network.ApiService
import com.dradedex.ghaorignal.ui.screens.NoticeUiState
import com.dradedex.ghaorignal.utils.PreferenceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class AppViewModel @Inject constructor(
    private val api: ApiService,
    val global: NoticeUiState,
    preferenceManager: PreferenceManager
) : BaseViewModel(global) {

    /**
     * Eager sharing starts collecting at construction, so value tracks the latest token; before
     * the first emission it holds the initial value given here.
     */
    val preferenceValue =
        preferenceManager.tokenFlow.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val globalFlowA = global.loading
    val globalFlowB = global.messageFlow
    val globalFlowC = global.refreshing

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow = _loadingFlow

    fun showMessage(message: String) {
        global.showMessage(message)
    }

    /**
     * Compose observes this unboxed Int state, so writing intValue in setCounter recomposes every
     * reader of counter.
     */
    val counter = mutableIntStateOf(0)

    fun setCounter(value: Int) {
        counter.intValue = value
    }

    var callback : (() -> Unit)? = null

    /**
     * Whether the login prompt of an expired session shows; MainActivity sets and clears it.
     */
    val loadingState = MutableStateFlow(false)
}
