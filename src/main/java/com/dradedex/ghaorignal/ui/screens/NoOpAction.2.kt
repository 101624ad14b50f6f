package com.dradedex.ghaorignal.ui.screens

/**
 * Shared callback for slots that must do nothing when invoked.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
