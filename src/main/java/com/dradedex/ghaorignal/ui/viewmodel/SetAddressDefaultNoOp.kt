package com.dradedex.ghaorignal.ui.viewmodel

/** setAddressDefault() empty default callback */
internal object SetAddressDefaultNoOp : () -> Unit {
    /**
     * Default when the caller passes no callback; it does nothing.
     */
    override fun invoke() = Unit
}
