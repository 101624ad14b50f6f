package com.dradedex.ghaorignal.ui.viewmodel

/** setPay() empty default callback (1) */
internal object SetPayNoOp : () -> Unit {
    /**
     * Default for the first setPay callback; it does nothing.
     */
    override fun invoke() = Unit
}
