package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * Content block for ProfileDetailPage.
 * @param navController Navigation controller for page navigation.
 * @param memberViewModel ViewModel for member data.
 */
@Composable
fun ProfileDetailPageContent(
    navController: NavHostController,
    memberViewModel: MemberViewModel
) {
    // Both arguments pass through unchanged, so ProfileDetailPage shares the caller's controller
    // and ViewModel instances.
    ProfileDetailPage(
        navController = navController,
        vm = memberViewModel
    )
}
