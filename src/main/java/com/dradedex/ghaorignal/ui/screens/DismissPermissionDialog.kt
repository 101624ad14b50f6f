/*
 * Hides the permission dialog by writing false to the shared permission dialog flag on invoke.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class DismissPermissionDialog(
    private val showPermissionDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showPermissionDialog.value = false
    }
}
