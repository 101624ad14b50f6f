/*
 * Writes each ExpressDetailResponse it is invoked with into the view model's _express value,
 * overwriting the previous one.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.ExpressDetailResponse

class ExpressHandler(
    private val viewModel: OrderViewModel
) : (ExpressDetailResponse) -> Unit {
    override fun invoke(response: ExpressDetailResponse) {
        viewModel._express.value = response
    }
}
