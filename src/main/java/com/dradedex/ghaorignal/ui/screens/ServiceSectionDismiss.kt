/*
 * Hides the share sheet by setting the shared visibility state to false, which recomposes its
 * readers.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private fun ServiceSectionDismiss(shareSheetVisible: MutableState<Boolean>) {
    shareSheetVisible.value = false
}
