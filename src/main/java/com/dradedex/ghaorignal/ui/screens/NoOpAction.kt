package com.dradedex.ghaorignal.ui.screens

/**
 * Does nothing.
 */
fun NoOpAction() {
}

/**
 * Shared callback for slots that must do nothing when invoked.
 * Stateless, so one shared instance serves every caller needing a do-nothing action.
 */
@Suppress("LocalVariableName")
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
