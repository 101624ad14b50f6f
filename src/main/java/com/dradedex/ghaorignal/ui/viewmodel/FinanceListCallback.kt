/*
 * Copies a received finance list response into the view model's holder; a null value is skipped,
 * keeping the earlier response.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.FinanceListResponse

internal class FinanceListCallback(
    private val viewModel: MemberViewModel
) : (FinanceListResponse?) -> Unit {

    override fun invoke(
        value: FinanceListResponse?
    ) {
        if (value != null) {
            viewModel._financeList.value = value
        }
    }
}
