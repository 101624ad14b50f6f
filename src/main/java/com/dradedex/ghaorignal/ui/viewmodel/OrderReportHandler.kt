/*
 * Writes each OrderReportResponse it is invoked with into the view model's _orderReport value,
 * overwriting the previous one.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.OrderReportResponse

class OrderReportHandler(
    private val viewModel: OrderViewModel
) : (OrderReportResponse) -> Unit {
    override fun invoke(response: OrderReportResponse) {
        viewModel._orderReport.value = response
    }
}
