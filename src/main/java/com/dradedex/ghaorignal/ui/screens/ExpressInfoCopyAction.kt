/*
 * Function-typed action that copies the express number from the express detail state to the
 * clipboard, then shows a confirmation message through the app view model.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.dradedex.ghaorignal.model.ExpressDetailResponse
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

class ExpressInfoCopyAction  (
    private val clipboardManager: ClipboardManager,
    private val appViewModel: AppViewModel,
    private val expressDetailResponse: State<ExpressDetailResponse?>,
) : () -> Unit {
    override fun invoke() {
        // The state is read on each call, not when the action is built; a null response copies an
        // empty string.
        val expressNo = expressDetailResponse.value?.express_no ?: ""
        clipboardManager.setText(AnnotatedString(expressNo))
        appViewModel.showMessage("内容已复制")
    }
}
