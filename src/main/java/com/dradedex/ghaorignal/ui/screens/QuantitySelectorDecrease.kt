/*
 * Click handler that simply forwards to the supplied decrease callback.
 */
package com.dradedex.ghaorignal.ui.screens

internal class QuantitySelectorDecrease(private val onDecrease: () -> Unit) : Function0<Unit> {
  override operator fun invoke() {
    onDecrease()
  }
}
