/*
 * Rebuilds the in-memory URL list from prefs. It clears the list, normalizes every stored entry
 * and always adds the default URL.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.edit
import com.dradedex.ghaorignal.ui.viewmodel.SettingsViewModel

suspend fun loadBaseUrls(
    viewModel: SettingsViewModel,
    urls: MutableState<SnapshotStateList<String>>
) {
    urls.value.clear()
    val saved = viewModel.prefs.getStringSet("urls", emptySet()) ?: emptySet()

    // 将保存的地址逐个归一化，并始终加入常驻的默认域名
    val migratedSet = (saved.map {
        SettingsViewModel.normalizeUrl(it)
    }.toMutableSet().apply {
        add("https://site.example/")
    })

    // The set is written back only when normalizing or adding the default changed it, for example
    // when the stored set lacked the default.
    if (migratedSet != saved) {
        viewModel.prefs.edit { putStringSet("urls", migratedSet) }
    }

    urls.value.addAll(
        migratedSet.toList().ifEmpty { listOf("https://site.example/") }
    )
}
