/*
 * Handles the password entered in the dialog. It hides the dialog and hands the password to the
 * view model's verification, along with a TransferAction built from the same member, amount state
 * and controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

internal class PasswordConfirmedAction(
    private val memberViewModel: MemberViewModel,
    private val showDialog: MutableState<Boolean>,
    private val memberId: String,
    private val inputText: MutableState<String>,
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(password: String) {
        // The dialog is hidden before verification starts, whatever the outcome.
        showDialog.value = false
        // 密码校验通过后执行转账
        memberViewModel.verificationPayPassword(
            password,
            TransferAction(memberViewModel, memberId, inputText, navController),
        )
    }
}
