/*
 * Builds the LazyColumn rows for the saved base URLs, and each row shows a URL with edit and
 * delete actions. Tapping a row saves that URL, notifies memberViewModel and restarts the app's
 * launch activity. Edit and delete share the input and editingOld states with BaseUrlSubmit. Edit
 * fills both states so the submit button saves in place of adding. Delete updates the "urls"
 * string set in prefs and the in-memory list, and cancels editing if the removed row was the one
 * being edited.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.edit
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.SettingsViewModel

/**
 * 已保存基础域名列表的 LazyColumn 内容。
 */
internal class BaseUrlList(
    private val urls: MutableState<SnapshotStateList<String>>,
    private val current: androidx.compose.runtime.State<String?>,
    private val viewModel: SettingsViewModel,
    private val memberViewModel: com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel,
    private val context: android.content.Context,
    private val input: androidx.compose.runtime.MutableState<String>,
    private val editingOld: androidx.compose.runtime.MutableState<String?>,
    private val focusRequester: androidx.compose.ui.focus.FocusRequester,
    private val keyboard: SoftwareKeyboardController?
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(lazyColumn: androidx.compose.foundation.lazy.LazyListScope) {
        // Rows come from the snapshot list inside urls, so removals here and additions in
        // BaseUrlSubmit update the list.
        lazyColumn.items(urls.value) { url ->
            val isDefaultUrl = url == "https://site.example/"
            // The default URL always counts as selected, so its edit and delete actions stay
            // disabled even when another URL is current.
            val isSelected = isDefaultUrl || url == current.value
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48f.adaptWidth())
                    .clickable {
                        // The URL is saved and memberViewModel notified before the restart is
                        // triggered.
                        viewModel.saveBaseUrl(url)
                        memberViewModel.onBaseUrlChanged()
                        // NEW_TASK with CLEAR_TOP starts the launch activity afresh, and finishing
                        // the current Activity removes this screen; finish runs only when context
                        // is an Activity.
                        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                        intent?.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        context.startActivity(intent)
                        if (context is android.app.Activity) {
                            context.finish()
                        }
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(url, color = Color(0xFF323232), fontSize = 14f.adaptSp())
                // The lambda is rebuilt only when one of the listed keys changes.
                val onEdit: () -> Unit = remember(input, url, editingOld, focusRequester, keyboard) {
                    {
                        input.value = url.removePrefix("http://").removePrefix("https://").removePrefix("www.").removeSuffix("/")
                        // A non-null editingOld puts BaseUrlSubmit into replace mode and switches
                        // the button label to "保存".
                        editingOld.value = url
                        focusRequester.requestFocus()
                        keyboard?.show()
                    }
                }
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        "编辑",
                        modifier = Modifier.clickable(enabled = !isSelected, onClick = onEdit),
                        color = if (isSelected) Color(0x33999999) else Color(0xFF999999)
                    )
                    Spacer(Modifier.width(16f.adaptWidth()))
                    Text(
                        "删除",
                        modifier = Modifier.clickable(enabled = !isSelected) {
                            val normUrl = SettingsViewModel.normalizeUrl(url)
                            val noSlash = url.removeSuffix("/")
                            // The default URL is never removed from prefs.
                            if (normUrl != "https://site.example/") {
                                // toMutableSet copies the stored set, since the set returned by
                                // getStringSet must not be modified in place.
                                val set = viewModel.prefs.getStringSet("urls", emptySet())?.toMutableSet() ?: mutableSetOf()
                                set.remove(normUrl)
                                set.remove(noSlash) // 同时移除无尾斜杠的写法
                                viewModel.prefs.edit { putStringSet("urls", set) }

                                val currentUrlState = viewModel.urlState
                                // If the deleted URL was active in raw or normalized form, both
                                // the live state and the "selected" pref fall back to the default.
                                if (currentUrlState.value == url || currentUrlState.value == normUrl) {
                                    currentUrlState.value = "https://site.example/"
                                    viewModel.prefs.edit { putString("selected", "https://site.example/") }
                                }
                            }
                            // The in-memory row is removed even when prefs were left untouched.
                            urls.value.remove(url)
                            // Cancelling edit mode stops a later submit from trying to replace a
                            // row that no longer exists.
                            if (editingOld.value == url) {
                                editingOld.value = null
                                input.value = ""
                                keyboard?.hide()
                            }
                        },
                        color = if (isSelected) Color(0x33999999) else Color(0xFFF03D2F)
                    )
                }
            }
            // A one-unit divider is drawn under every row.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1f.adaptWidth())
                    .background(Color(0xFFF5F5F5))
            )
        }
    }
}
