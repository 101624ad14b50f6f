/*
 * Sets the default-address flag to whatever the toggle reports.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class IsDefaultChange(val isDefault: MutableState<Boolean>): Function1<Boolean, Unit>{
	override fun invoke(it: Boolean)
{
  isDefault.value = it
}
}
