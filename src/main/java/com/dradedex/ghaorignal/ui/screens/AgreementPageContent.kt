/*
 * Bundles AgreementPage with its navigation controller, view model and title into a composable
 * lambda object, so invoking it renders that page.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

class AgreementPageContent(
    private val navController: NavHostController,
    private val viewModel: LoginViewModel,
    private val title: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AgreementPage(navController, viewModel, title)
    }
}
