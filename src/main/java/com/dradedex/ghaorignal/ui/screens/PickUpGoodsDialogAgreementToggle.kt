/*
 * Flips the shared agreement flag on each call, toggling the dialog's checkbox state.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class PickUpGoodsDialogAgreementToggle(private val agreed: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        agreed.value = !agreed.value }
}
