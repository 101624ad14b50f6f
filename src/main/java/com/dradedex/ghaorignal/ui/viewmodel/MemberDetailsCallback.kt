/*
 * Stores member details in the view model, null included, then passes the member's phone to
 * onSuccess only when a response arrived.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.MemberResponse

internal class MemberDetailsCallback(
    private val viewModel: MemberViewModel,
    private val onSuccess: (String) -> Unit
) : (MemberResponse?) -> Unit {

    override fun invoke(
        value: MemberResponse?
    ) {
        viewModel._memberDetails.value = value
        value?.let {
            onSuccess(it.phone)
        }
    }
}
