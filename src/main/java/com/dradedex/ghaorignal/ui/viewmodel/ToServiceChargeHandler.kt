/*
 * Reacts to a service charge response: null is ignored, otherwise its grounding_id and order_sn
 * drive a balance payment whose success runs the caller's onSuccess.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.ServiceChargeResponse

internal class ToServiceChargeHandler(private val model: OrderViewModel, private val onSuccess: () -> Unit) : (ServiceChargeResponse?) -> Unit {
    override fun invoke(response: ServiceChargeResponse?) {
        response?.let {
            val success = ToServiceChargeSuccess(onSuccess)
            // Once the service charge order exists, pay it from the balance
            val map = mapOf(
                "grounding_id" to it.grounding_id,
                "trade_no" to it.order_sn,
                "type" to "0"
            )
            // onSuccess fires only after balancePay succeeds, not when the charge is created.
            model.requestApi(
                request = { model.api.balancePay(map) },
                onSuccess = { success() }
            )
        }
    }
}
