/*
 * Stores the typed name but drops any edit longer than 140 characters whole.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

//收货人姓名输入框
class NameInputChange(val name: MutableState<String>): Function1<String, Unit>{
	override fun invoke(it: String)
{
  if (it.length <= 140) name.value = it
}
}
