/*
 * Callback that navigates the given controller to the noticeList route, with no arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

private class NoticeListNavAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("noticeList")
    }
}
