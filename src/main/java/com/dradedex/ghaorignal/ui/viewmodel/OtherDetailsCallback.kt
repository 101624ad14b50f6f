/*
 * Stores another member's details response in the view model; a null response is written too,
 * clearing earlier details.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.OtherDetailsResponse

internal class OtherDetailsCallback(
    private val viewModel: MemberViewModel
) : (OtherDetailsResponse?) -> Unit {

    override fun invoke(
        value: OtherDetailsResponse?
    ) {
        viewModel._otherDetails.value = value
    }
}
