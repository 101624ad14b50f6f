/*
 * Pops the back stack when the add callback is invoked.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

class PopBackAfterAdd(val navController: NavHostController): Function0<Unit>{
	override fun invoke(): Unit
{
  navController.popBackStack()
}
}
