/*
 * Click action that navigates to orderList?title=<title>; the empty let makes invoke's expression
 * body return Unit.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class SectionCardClick(private val navController: NavHostController, private val title: String) :
    Function0<Unit> {
    override fun invoke() = navController.navigate("orderList?title=${title}").let { }
}
