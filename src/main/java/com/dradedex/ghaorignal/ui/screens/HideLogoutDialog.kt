/*
 * Function object that hides the logout dialog by writing false to the shared showLogout flag.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

@Suppress("LocalVariableName")
internal class HideLogoutDialog(private val showLogout: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showLogout.value = false
    }
}
