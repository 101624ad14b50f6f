/*
 * Click action that navigates the given controller to the "noticeList" route each time it is
 * invoked.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class NavigateToNoticeList(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("noticeList")
    }
}
