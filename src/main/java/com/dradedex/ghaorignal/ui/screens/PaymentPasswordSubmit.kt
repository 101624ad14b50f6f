/*
 * Sends the entered password to MemberViewModel.editMember once it is complete. It passes a
 * completion callback that shows a message and returns to the previous screen.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

internal class PaymentPasswordSubmit(
    private val memberViewModel: MemberViewModel,
    private val passwordState: MutableState<String>,
    private val appViewModel: AppViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Only a password of exactly six characters is sent; otherwise submit does nothing.
        if (passwordState.value.length == 6) {
            memberViewModel.editMember(passwordState.value, PaymentPasswordSubmitDone(appViewModel, navController))
        }
    }
}
