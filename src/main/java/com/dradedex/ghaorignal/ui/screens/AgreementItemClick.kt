/*
 * Binds one agreement item to the shared click handler, giving each row its own no-argument click
 * callback.
 */
package com.dradedex.ghaorignal.ui.screens

/** 点击某一协议条目时，把该条目回传给 onAgreementClick。 */
private class AgreementItemClick(
    private val onAgreementClick: (String) -> Unit,
    private val item: String
) : () -> Unit {
    override fun invoke() = onAgreementClick(item)
}
