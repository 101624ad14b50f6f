/*
 * Stores the typed detail text but drops any edit longer than 140 characters whole.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

//详细地址（街道，门牌号）
class DetailChange(val detail: MutableState<String>): Function1<String, Unit>{
	override fun invoke(it: String)
{
  if (it.length <= 140) detail.value = it
}
}
