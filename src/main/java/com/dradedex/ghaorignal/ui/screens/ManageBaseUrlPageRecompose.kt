/*
 * Composable wrapper that passes the nav controller and both view models unchanged to
 * ManageBaseUrlPage, with no state or logic of its own.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import com.dradedex.ghaorignal.ui.viewmodel.SettingsViewModel

/**
 * 重组时重新调用基础域名管理页。
 */
@Composable
fun ManageBaseUrlPageRecompose(
    navController: NavHostController,
    viewModel: SettingsViewModel,
    memberViewModel: MemberViewModel
) {
    ManageBaseUrlPage(navController, viewModel, memberViewModel)
}
