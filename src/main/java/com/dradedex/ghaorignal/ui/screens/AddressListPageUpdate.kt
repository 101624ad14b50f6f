/*
 * Holds the navigation controller and MemberViewModel, so that AddressListPage can be run again
 * with them through invoke. They are passed by name, and the view model goes in as model.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

private class AddressListPageUpdate(
    private val navController: NavHostController,
    private val memberViewModel: MemberViewModel,
    private val changed: Int,
    private val defaultFlags: Int
) {
    /**
     * Re-runs AddressListPage with the captured arguments; the incoming flags are ignored.
     */
    @Composable
    operator fun invoke(composer: Composer, flags: Int) =
        AddressListPage(
            navController = navController,
            model = memberViewModel
        )
}
