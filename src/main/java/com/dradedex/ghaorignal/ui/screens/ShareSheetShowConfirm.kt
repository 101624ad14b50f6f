/*
 * Sets showConfirm to true, so UI that reads it shows the confirmation.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private fun ShareSheetShowConfirm(showConfirm: MutableState<Boolean>) {
    showConfirm.value = true
}
