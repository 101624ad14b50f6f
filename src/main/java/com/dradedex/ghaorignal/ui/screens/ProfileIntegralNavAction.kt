/*
 * Callback that opens the profileIntegralList route, passing the member's phone as a query
 * argument.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.MemberResponse

internal class ProfileIntegralNavAction(
    private val navController: NavHostController,
    private val memberResponse: MemberResponse?,
) : () -> Unit {
    override fun invoke() {
        // A null response sends an empty phone value.
        val phone = memberResponse?.phone ?: ""
        navController.navigate("profileIntegralList?phone=$phone")
    }
}
