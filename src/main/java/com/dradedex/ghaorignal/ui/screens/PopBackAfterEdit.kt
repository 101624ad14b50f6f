/*
 * Pops the back stack when the edit callback is invoked.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

class PopBackAfterEdit(val navController: NavHostController): Function0<Unit>{
	override fun invoke(): Unit
{
  navController.popBackStack()
}
}
