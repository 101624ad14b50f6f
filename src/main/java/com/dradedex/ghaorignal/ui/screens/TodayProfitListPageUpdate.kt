/*
 * Composable callable object holding a navigation controller and view model; invoking it renders
 * TodayProfitListPage with both.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

private class TodayProfitListPageUpdate(private val navController: NavHostController, private val memberViewModel: MemberViewModel) {
    @Composable
    operator fun invoke() {
        TodayProfitListPage(navController, memberViewModel)
    }
}
