/*
 * Click handler that sets the app view model's counter back to zero.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

internal class ResetCounter(private val appViewModel: AppViewModel) : Function0<Unit> {
  override operator fun invoke() {
    appViewModel.setCounter(value = 0)
  }
}
