/*
 * Replaces the ids state with the picked value, without any checks.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class IdsChange(val ids: MutableState<String>): Function1<String, Unit>{
	override fun invoke(it: String)
{
  ids.value = it
}
}
