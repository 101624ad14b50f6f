/*
 * Suspending effect that only calls getAgreement on the view model; the CoroutineScope receiver
 * goes unused.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.AgreementPageEffect(viewModel: LoginViewModel) {
    viewModel.getAgreement()
}
