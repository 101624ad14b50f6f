package com.dradedex.ghaorignal.ui.screens

/**
 * Stateless, so one shared instance serves every caller needing a do-nothing action.
 */
@Suppress("LocalVariableName")
private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
