/*
 * Wraps a disagree callback as a function object that forwards each invocation.
 */
package com.dradedex.ghaorignal.ui.components

class PrivacyDisagreeClick(
    private val onDisagree: () -> Unit
): () -> Unit {

    override fun invoke() {
        onDisagree()
    }

}
