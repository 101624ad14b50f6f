/*
 * Function object that shows the logout dialog by writing true to the shared showLogout flag.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

@Suppress("LocalVariableName")
internal class ShowLogoutDialog(private val showLogout: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showLogout.value = true
    }
}
