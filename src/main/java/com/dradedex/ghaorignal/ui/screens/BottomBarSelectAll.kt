/*
 * Click handler that simply forwards to the supplied select-all callback.
 */
package com.dradedex.ghaorignal.ui.screens

internal class BottomBarSelectAll(private val onSelectAll: () -> Unit) : Function0<Unit> {
  override operator fun invoke() {
    onSelectAll()
  }
}
