/*
 * Navigation option that pops the back stack back to the forgetPwd route, removing that route too.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavOptionsBuilder

object ForgetPwdPopUpTo : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) { builder.popUpTo("forgetPwd", PopUpToInclusive) }
}
