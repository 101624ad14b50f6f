/*
 * Wraps model.api.getPay() as a no-argument suspend function that returns the raw BaseResponse and
 * does no unwrapping itself.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.PayBean

internal class MemberViewModelGetPayRequest(
    private val model: MemberViewModel,
) : suspend () -> BaseResponse<List<PayBean>?> {
    override suspend fun invoke(): BaseResponse<List<PayBean>?> = model.api.getPay()
}
