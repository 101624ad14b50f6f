/*
 * Copies a received address list into the view model's holder; a null list is ignored, so the
 * earlier list stays in place.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.AddressBean

internal class AddressListCallback(
    private val viewModel: MemberViewModel
) : (List<AddressBean>?) -> Unit {

    override fun invoke(
        value: List<AddressBean>?
    ) {
        if (value != null) {
            viewModel._addressList.value = value
        }
    }
}
