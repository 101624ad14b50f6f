/*
 * Wraps the onAgreement callback so that invoking this object runs it.
 */
package com.dradedex.ghaorignal.ui.screens

private class AgreementLinkAction(
    private val onAgreement: () -> Unit
) {
    operator fun invoke() {
        onAgreement()
    }
}
