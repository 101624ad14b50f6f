/*
 * Wraps model.api.getTodayDealList(body) as a suspend function; the string-pair body given at
 * construction is passed through unchanged.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.ProfitBean

internal class MemberViewModelLoadTodayDealRequest(
    private val model: MemberViewModel,
    private val body: Map<String, String>,
) : suspend () -> BaseResponse<List<ProfitBean>?> {
    override suspend fun invoke(): BaseResponse<List<ProfitBean>?> = model.api.getTodayDealList(body)
}
