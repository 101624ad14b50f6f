/*
 * Forwards an address item click to the wrapped onClick callback.
 */
package com.dradedex.ghaorignal.ui.components

/**
 * 地址项被点击时转发给 onClick。
 */
internal class AddressItemClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
