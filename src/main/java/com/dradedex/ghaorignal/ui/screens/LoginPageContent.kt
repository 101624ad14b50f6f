package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

/** 重组时重新调用 LoginPage。 */
private class LoginPageContent(
    private val navController: NavHostController,
    private val viewModel: LoginViewModel,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Setting the low changed bit forces LoginPage to run again; defaults passes through
        // untouched so omitted parameters keep their default values.
        LoginPage(navController, viewModel, composer, updateChangedFlags(changed or 1), defaults)
    }
}
