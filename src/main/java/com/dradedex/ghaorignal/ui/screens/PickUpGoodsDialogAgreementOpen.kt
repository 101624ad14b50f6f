/*
 * Forwards each click on the agreement link straight to the supplied callback.
 */
package com.dradedex.ghaorignal.ui.screens

internal class PickUpGoodsDialogAgreementOpen(private val onAgreement: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onAgreement()
    }
}
