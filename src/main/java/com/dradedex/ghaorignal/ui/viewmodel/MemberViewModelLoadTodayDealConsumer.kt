/*
 * Merges one page of today's deal records into the model's _todayDeal, then signals completion
 * through onDone.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.ProfitBean

internal class MemberViewModelLoadTodayDealConsumer(
    private val model: MemberViewModel,
    private val page: Int,
    private val onDone: () -> Unit,
) : (List<ProfitBean>?) -> Unit {
    override fun invoke(response: List<ProfitBean>?) {
        val list = response.orEmpty()
        val state = model._todayDeal
        // Page 1 replaces the list, and any other page puts the new items before the old ones, so
        // page 2 with [c] onto [a, b] gives [c, a, b].
        state.value = if (page != 1) list + state.value else list
        onDone()
    }
}
