/*
 * Navigates to one tab of orderList: title "买单信息" with index 2 builds the route
 * orderList?title=买单信息&tabPosition=2.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class SectionCardTabClick(private val navController: NavHostController, private val title: String, private val index: Int) :
    Function0<Unit> {
    override fun invoke() = navController.navigate("orderList?title=${title}&tabPosition=${index}").let { }
}
