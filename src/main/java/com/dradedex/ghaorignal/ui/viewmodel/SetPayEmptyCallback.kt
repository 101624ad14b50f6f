package com.dradedex.ghaorignal.ui.viewmodel

/** setPay() empty default callback (2) */
internal object SetPayEmptyCallback : () -> Unit {
    /**
     * Second empty default; it behaves the same as SetPayNoOp.
     */
    override fun invoke() = Unit
}
