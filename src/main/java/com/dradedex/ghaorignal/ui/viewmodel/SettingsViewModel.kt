/*
 * Keeps the chosen base URL in the private "base_urls" preferences under "selected" and exposes it
 * as a state flow; saveBaseUrl normalizes, stores, then publishes it.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.dradedex.ghaorignal.base.BaseViewModel
import com.dradedex.ghaorignal.ui.screens.NoticeUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class SettingsViewModel @Inject constructor(application: Application, globalState: NoticeUiState) : BaseViewModel(globalState) {
    val prefs: SharedPreferences = application.getSharedPreferences("base_urls", Context.MODE_PRIVATE)
    val urlState: MutableStateFlow<String>
    val currentUrl: MutableStateFlow<String>

    init {
        urlState = MutableStateFlow(prefs.getString("selected", "https://app.example/") ?: "https://app.example/")
        // currentUrl is the same flow object as urlState, so both always show the same value.
        currentUrl = urlState
    }

    companion object {
        fun normalizeUrl(s: String) =
            if (!s.endsWith("/")) "$s/" else s
    }

    fun saveBaseUrl(url: String) {
        val normalized = normalizeUrl(url)
        prefs.edit().run {
            putString("selected", normalized)
            apply()
        }
        urlState.value = normalized
    }
}
