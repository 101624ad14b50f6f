/*
 * Back-button callback that pops the current destination; the Boolean returned by popBackStack is
 * discarded, even when nothing is popped.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

/** 返回上一页。 */
private class PopBackOnClick(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
