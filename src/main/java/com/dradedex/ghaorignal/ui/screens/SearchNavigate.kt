/*
 * Opens the searchGoods route and reads the text state when invoked, so the latest typed value
 * becomes searchKey.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class SearchNavigate(
    private val navController: NavHostController,
    private val text: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        navController.navigate("searchGoods?searchKey=${text.value}")
    }
}
