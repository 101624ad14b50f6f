/*
 * Sets showConfirm to false, so confirmation UI that observes it is hidden.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private fun ShareSheetHideConfirm(showConfirm: MutableState<Boolean>) {
    showConfirm.value = false
}
