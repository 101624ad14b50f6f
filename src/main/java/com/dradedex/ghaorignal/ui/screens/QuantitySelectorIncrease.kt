/*
 * Click handler that simply forwards to the supplied increase callback.
 */
package com.dradedex.ghaorignal.ui.screens

internal class QuantitySelectorIncrease(private val onIncrease: () -> Unit) : Function0<Unit> {
  override operator fun invoke() {
    onIncrease()
  }
}
