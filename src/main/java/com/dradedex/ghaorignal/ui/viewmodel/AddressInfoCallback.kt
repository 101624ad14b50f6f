/*
 * Stores each address info response in the view model; a null response also overwrites the value
 * held before.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.AddressInfoResponse

internal class AddressInfoCallback(
    private val viewModel: MemberViewModel
) : (AddressInfoResponse?) -> Unit {

    override fun invoke(
        response: AddressInfoResponse?
    ) {
        viewModel._addressInfo.value = response
    }
}
