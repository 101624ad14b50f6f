package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.edit
import com.dradedex.ghaorignal.ui.viewmodel.SettingsViewModel

/**
 * 「添加/保存」按钮的点击回调。
 */
internal class BaseUrlSubmit(
    private val viewModel: SettingsViewModel,
    private val keyboard: SoftwareKeyboardController?,
    private val input: androidx.compose.runtime.MutableState<String>,
    private val editingOld: androidx.compose.runtime.MutableState<String?>,
    private val urls: MutableState<SnapshotStateList<String>>
) : () -> Unit {
    override fun invoke() {
        val cleanUrl = input.value.trim().removePrefix("http://").removePrefix("https://").removePrefix("www.")
        if (cleanUrl.isNotEmpty()) {
            val full = "https://$cleanUrl".let {
                if (!it.endsWith("/")) "$it/" else it
            }
            val editingOldVal = editingOld.value
            if (editingOldVal == null) {
                // Duplicates are checked only against the in-memory list, by exact string.
                if (!urls.value.contains(full)) {
                    val set = viewModel.prefs.getStringSet("urls", emptySet())?.toMutableSet() ?: mutableSetOf()
                    set.add(SettingsViewModel.normalizeUrl(full))
                    viewModel.prefs.edit { putStringSet("urls", set) }
                    urls.value.add(full)
                }
            } else {
                // An unchanged value writes nothing, but edit mode still ends below.
                if (full != editingOldVal) {
                    val set = viewModel.prefs.getStringSet("urls", emptySet())?.toMutableSet() ?: mutableSetOf()
                    val oldNorm = SettingsViewModel.normalizeUrl(editingOldVal)
                    val newNorm = SettingsViewModel.normalizeUrl(full)

                    // Both the slash and no-slash forms of the old URL are removed before the new
                    // one is added.
                    set.remove(oldNorm)
                    set.remove(oldNorm.removeSuffix("/"))
                    set.add(newNorm)

                    viewModel.prefs.edit { putStringSet("urls", set) }

                    // 如果当前处于选中状态，选中状态跟着换
                    if (viewModel.urlState.value == oldNorm) {
                        viewModel.saveBaseUrl(newNorm)
                    }

                    // The row is replaced in place, which keeps its position in the list; if the new
                    // url is already listed, the old row is dropped instead.
                    val index = urls.value.indexOf(editingOldVal)
                    if (index >= 0) {
                        if (urls.value.contains(full)) {
                            urls.value.removeAt(index)
                        } else {
                            urls.value[index] = full
                        }
                    }
                }
                // Any non-blank submit in edit mode ends editing, which resets the label to "添加".
                editingOld.value = null
            }
            // The field is cleared and the keyboard hidden after both an add and a save.
            input.value = ""
            keyboard?.hide()
        }
    }
}
