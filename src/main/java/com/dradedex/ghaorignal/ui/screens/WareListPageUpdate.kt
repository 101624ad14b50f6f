/*
 * Captures a nav controller and view model, and when invoked renders WareListPage with both as a
 * no-argument composable.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

internal class WareListPageUpdate(private val navController: NavHostController, private val memberViewModel: MemberViewModel) {
    @Composable
    operator fun invoke() {
        WareListPage(
            navController = navController,
            model = memberViewModel)
    }
}
