/*
 * Supplies a callback that does nothing when invoked.
 */
package com.dradedex.ghaorignal.ui.components

class PrivacyDialogNoop: () -> Unit {

    override fun invoke() {

    }

}
