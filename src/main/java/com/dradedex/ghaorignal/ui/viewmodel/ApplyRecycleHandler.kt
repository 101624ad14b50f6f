/*
 * Writes each ApplyRecycleResponse it is invoked with into the view model's _applyRecycle value,
 * replacing the previous one.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.ApplyRecycleResponse

class ApplyRecycleHandler(
    private val viewModel: OrderViewModel
) : (ApplyRecycleResponse) -> Unit {
    override fun invoke(response: ApplyRecycleResponse) {
        viewModel._applyRecycle.value = response
    }
}
