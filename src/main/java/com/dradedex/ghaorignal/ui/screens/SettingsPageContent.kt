/*
 * Composable function object that renders SettingsPage with a stored nav controller, space number
 * and member view model.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

@Suppress("LocalVariableName")
private class SettingsPageContent(
    private val navController: NavHostController,
    private val spaceNo: String,
    private val memberViewModel: MemberViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Mixing named and positional arguments compiles only because both named arguments sit in
        // their declared positions.
        SettingsPage(navController = navController, spaceNo = spaceNo, memberViewModel)
    }
}
