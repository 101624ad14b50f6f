/*
 * Writes each ServiceChargeResponse it is invoked with into the view model's _serviceCharge value,
 * replacing the previous one.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.ServiceChargeResponse

class ServiceChargeHandler(
    private val viewModel: OrderViewModel
) : (ServiceChargeResponse) -> Unit {
    override fun invoke(response: ServiceChargeResponse) {
        viewModel._serviceCharge.value = response
    }
}
