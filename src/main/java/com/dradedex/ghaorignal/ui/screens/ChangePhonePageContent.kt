/*
 * Wraps the ChangePhonePage call in an object that holds the navigation controller and both view
 * models, so code that has the instance can render the page by calling it.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

private class ChangePhonePageContent(
    private val navController: NavHostController,
    private val loginViewModel: LoginViewModel,
    private val memberViewModel: MemberViewModel
) {
    @Composable
    operator fun invoke() {
        ChangePhonePage(navController, loginViewModel, memberViewModel)
    }
}
