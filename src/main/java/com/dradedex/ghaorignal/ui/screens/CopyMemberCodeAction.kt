/*
 * Copies the member's code to the clipboard, then shows a confirmation message through the view
 * model.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.dradedex.ghaorignal.model.MemberResponse
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

internal class CopyMemberCodeAction(
    private val memberResponse: MemberResponse?,
    private val clipboardManager: ClipboardManager,
    private val appViewModel: AppViewModel,
) : () -> Unit {
    override fun invoke() {
        // A null response copies an empty string, and the message still shows.
        val code = memberResponse?.code ?: ""
        clipboardManager.setText(AnnotatedString(code))
        appViewModel.showMessage("内容已复制")
    }
}
