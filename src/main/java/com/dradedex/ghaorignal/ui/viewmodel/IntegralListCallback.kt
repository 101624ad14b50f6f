/*
 * Pushes the entries of an integral list response into the view model's integral list holder.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.IntegralListResponse

internal class IntegralListCallback(
    private val viewModel: MemberViewModel
) : (IntegralListResponse?) -> Unit {

    override fun invoke(
        value: IntegralListResponse?
    ) {
        // A null response and an empty list both store emptyList(), so observers always receive a
        // non-null list.
        if (value != null && value.list.isNotEmpty()) {
            viewModel._integralList.value = value.list
        } else {
            viewModel._integralList.value = emptyList()
        }
    }
}
