package com.dradedex.ghaorignal.ui.viewmodel

/** setPayBank() empty default callback */
internal object SetPayBankNoOp : () -> Unit {
    /**
     * Default when setPayBank gets no callback; it does nothing.
     */
    override fun invoke() = Unit
}
