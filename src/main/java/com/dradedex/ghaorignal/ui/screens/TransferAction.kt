/*
 * Starts a transfer for one member, handing the view model a NavigateBackAction to call.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

internal class TransferAction(
    private val memberViewModel: MemberViewModel,
    private val memberId: String,
    private val inputText: MutableState<String>,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // The amount is read when this runs, not when it is built, so it is the field's text at
        // that moment.
        memberViewModel.toTransfer(memberId, inputText.value, NavigateBackAction(navController))
    }
}
