/*
 * Click handler that simply forwards to the supplied row-select callback.
 */
package com.dradedex.ghaorignal.ui.screens

internal class CartItemRowSelect(private val onSelect: () -> Unit) : Function0<Unit> {
  override operator fun invoke() {
    onSelect()
  }
}
