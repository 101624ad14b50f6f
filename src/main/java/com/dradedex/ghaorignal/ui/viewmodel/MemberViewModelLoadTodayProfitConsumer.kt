/*
 * Merges one page of today's profit records into the model's _todayProfit, then signals completion
 * through onDone.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.ProfitBean

internal class MemberViewModelLoadTodayProfitConsumer(
    private val model: MemberViewModel,
    private val page: Int,
    private val onDone: () -> Unit,
) : (List<ProfitBean>?) -> Unit {
    override fun invoke(response: List<ProfitBean>?) {
        val list = response.orEmpty()
        val state = model._todayProfit
        // Page 1 replaces the list, and later pages go in front, so page 3 with [x] onto [y, z]
        // gives [x, y, z]; null counts as empty.
        state.value = if (page != 1) list + state.value else list
        onDone()
    }
}
