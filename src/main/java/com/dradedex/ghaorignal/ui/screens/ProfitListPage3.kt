/*
 * Composable lambda that shows the profit list page with the stored navigation controller and view
 * model, usable wherever a content block is expected.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

class ProfitListPage3(private val navController: NavHostController, private val memberViewModel: MemberViewModel) :@Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfitListPage(navController = navController, model = memberViewModel)
    }
}
