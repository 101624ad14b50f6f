/*
 * Click handler that reveals the delete button by setting the shared flag to true.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class ShowDeleteButton(private val showDeleteBtn: MutableState<Boolean>) : Function0<Unit> {
  override operator fun invoke() {
    showDeleteBtn.value = true
  }
}
