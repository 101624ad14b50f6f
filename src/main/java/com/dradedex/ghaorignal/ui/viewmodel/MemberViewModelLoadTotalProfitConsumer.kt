/*
 * Merges one page of total profit records into the model's _totalProfit, then signals completion
 * through onDone.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.ProfitBean

internal class MemberViewModelLoadTotalProfitConsumer(
    private val model: MemberViewModel,
    private val page: Int,
    private val onDone: () -> Unit,
) : (List<ProfitBean>?) -> Unit {
    override fun invoke(response: List<ProfitBean>?) {
        val list = response.orEmpty()
        val state = model._totalProfit
        // Only page 1 replaces the list, so page 0 or a negative page also prepends: with [n] onto
        // [m] it gives [n, m].
        state.value = if (page != 1) list + state.value else list
        onDone()
    }
}
