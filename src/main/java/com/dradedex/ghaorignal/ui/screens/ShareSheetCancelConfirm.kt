/*
 * Clears showConfirm, so confirmation UI reading that state stops showing.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private fun ShareSheetCancelConfirm(showConfirm: MutableState<Boolean>) {
    showConfirm.value = false
}
