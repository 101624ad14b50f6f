/*
 * Keeps only the digits of the typed phone text.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

//收货人手机号输入框
class PhoneInputChange(val phone: MutableState<String>): Function1<String, Unit>{
	override fun invoke(it: String)
{
  // Input "a1-2b3" becomes "123".
  val digits = it.filter { ch -> ch.isDigit() }
        if (digits.length <= 140) phone.value = digits
}
}
