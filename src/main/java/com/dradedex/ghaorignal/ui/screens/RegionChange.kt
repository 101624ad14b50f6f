/*
 * Replaces the region text with the picked value, without any checks.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class RegionChange(val region: MutableState<String>): Function1<String, Unit>{
	override fun invoke(it: String)
{
  region.value = it
}
}
