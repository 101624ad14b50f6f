/*
 * Turns a list index into a row key by applying the key function to the item at that index.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.AddressBean

private class AddressListPageKeyAt(
    private val key: (AddressBean) -> Any?,
    private val items: List<AddressBean>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        key(items[index])
}
