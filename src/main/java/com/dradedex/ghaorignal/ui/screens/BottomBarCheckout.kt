/*
 * Checkout click handler that proceeds only when the total is positive.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

internal class BottomBarCheckout(
  private val totalPrice: Double,
  private val onCheckout: () -> Unit,
  private val appViewModel: AppViewModel,
) : Function0<Unit> {
  override operator fun invoke() {
    // Zero or negative totals show a message instead.
    if (totalPrice > 0) {
      onCheckout()
    } else {
      appViewModel.showMessage(message = "还没有选择宝贝哦")
    }
  }
}
