/*
 * Wraps ProfilePage in a Content method, forwarding the navigation controller and MemberViewModel
 * unchanged.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

private class ProfilePageContent(
    private val navController: NavHostController,
    private val memberViewModel: MemberViewModel
) {
    @Composable
    fun Content() {
        ProfilePage(navController, memberViewModel)
    }
}
