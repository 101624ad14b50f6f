/*
 * Keeps the arguments of a LoginPage call so the page can be composed again with the same
 * controller and view model.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

/** 重组时重新调用 LoginPage。 */
private class LoginPageContent(
    private val navController: NavHostController,
    private val viewModel: LoginViewModel,
    private val changed: Int,
    private val defaults: Int
) {
    /**
     * The composer, i, changed and defaults values do not reach LoginPage, which gets only
     * navController and viewModel.
     */
    @Composable
    operator fun invoke(composer: Composer, i: Int) {
        LoginPage(navController, viewModel)
    }
}
