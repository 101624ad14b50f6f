/*
 * Wraps an agree callback as a function object that forwards each invocation.
 */
package com.dradedex.ghaorignal.ui.components

class PrivacyAgreeClick(
    private val onAgree: () -> Unit
): () -> Unit {

    override fun invoke() {
        onAgree()
    }

}
