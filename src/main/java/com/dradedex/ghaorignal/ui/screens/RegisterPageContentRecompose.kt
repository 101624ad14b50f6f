package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

// RegisterPage 的重组回调
private class RegisterPageContentRecompose(
    private val navController: NavHostController,
    private val memberId: String,
    private val loginViewModel: LoginViewModel,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Re-enters RegisterPage with its first arguments. "or 1" forces re-execution rather than
        // a skip.
        RegisterPage(navController, memberId, loginViewModel, composer, updateChangedFlags(changed or 1), default)
    }
}
