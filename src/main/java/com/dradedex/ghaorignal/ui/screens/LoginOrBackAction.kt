/*
 * Callback that either requests login or leaves the screen, depending on the current token value.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

internal class LoginOrBackAction(
    private val appViewModel: AppViewModel,
    private val navController: NavHostController,
    private val token: State<String>,
    private val showLoginDialog: MutableState<Boolean>,
) : Function0<
            Unit> {
    override fun invoke() {
        // An empty token only raises the login dialog flag; otherwise it runs the same steps as
        // ResetCounterAndPopAction.
        if (token.value.isEmpty()) {
            showLoginDialog.value = true
        } else {
            appViewModel.setCounter(2)
            navController.popBackStack()
        }
    }
}
