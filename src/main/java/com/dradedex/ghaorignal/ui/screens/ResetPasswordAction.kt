/*
 * A click handler that reads the phone and code states at call time and sends those values to
 * resetPassword. It passes a NavigateBack built on navController as the callback.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

private class ResetPasswordAction(
    private val memberViewModel: MemberViewModel,
    private val phone: MutableState<String>,
    private val code: MutableState<String>,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        memberViewModel.resetPassword(phone.value, code.value, NavigateBack(navController))
    }
}
