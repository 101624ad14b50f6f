/*
 * Wraps model.api.getTotalProfitList(body) as a suspend function; the string-pair body given at
 * construction is forwarded without changes.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.ProfitBean

internal class MemberViewModelLoadTotalProfitRequest(
    private val model: MemberViewModel,
    private val body: Map<String, String>,
) : suspend () -> BaseResponse<List<ProfitBean>?> {
    override suspend fun invoke(): BaseResponse<List<ProfitBean>?> = model.api.getTotalProfitList(body)
}
