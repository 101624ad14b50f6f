/*
 * Captures RegisterPage's navigation controller, member id and view model, so Compose can call
 * RegisterPage again with the same values when it recomposes.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

// RegisterPage 的重组回调
private class RegisterPageContentRecompose(
    private val navController: NavHostController,
    private val memberId: String,
    private val loginViewModel: LoginViewModel,
    private val changed: Int,
    private val default: Int
) {
    /**
     * RegisterPage receives only the three captured values, not composer or i.
     */
    @Composable
    operator fun invoke(composer: Composer, i: Int) {
        // Re-enters RegisterPage with its first arguments.
        RegisterPage(navController, memberId, loginViewModel)
    }
}
