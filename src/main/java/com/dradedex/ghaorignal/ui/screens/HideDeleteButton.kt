/*
 * Click handler that hides the delete button by setting the shared flag to false.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class HideDeleteButton(private val showDeleteBtn: MutableState<Boolean>) : Function0<Unit> {
  override operator fun invoke() {
    showDeleteBtn.value = false
  }
}
