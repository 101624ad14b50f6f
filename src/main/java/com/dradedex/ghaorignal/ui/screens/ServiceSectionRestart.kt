/*
 * A composable that passes its navigation controller, view model, member data and label–number
 * pairs straight to ServiceSection. The memberResponse parameter becomes ServiceSection's response
 * argument and may be null.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.MemberResponse
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

@Composable
private fun ServiceSectionRestart(
    navController: NavHostController,
    appViewModel: AppViewModel,
    memberResponse: MemberResponse?,
    services: List<Pair<String, Int>>
) {
    ServiceSection(
        navController = navController,
        appViewModel = appViewModel,
        response = memberResponse,
        services = services
    )
}
