/*
 * Click handler that simply forwards to the supplied delete callback.
 */
package com.dradedex.ghaorignal.ui.screens

internal class BottomBarDelete(private val onDelete: () -> Unit) : Function0<Unit> {
  override operator fun invoke() {
    onDelete()
  }
}
