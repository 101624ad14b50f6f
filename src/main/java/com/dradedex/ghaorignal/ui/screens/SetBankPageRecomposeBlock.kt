/*
 * Wraps SetBankPage with its four arguments captured up front. A caller can then hold one
 * composable block and render the page by invoking it with no arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

class SetBankPageRecomposeBlock(
    private val navController: NavHostController,
    private val phone: String,
    private val memberViewModel: MemberViewModel,
    private val loginViewModel: LoginViewModel
) {
    @Composable
    operator fun invoke() {
        SetBankPage(navController, phone, memberViewModel, loginViewModel)
    }
}
