/*
 * Wraps model.api.getWarehouseList() as a no-argument suspend function that returns the raw
 * BaseResponse<IntegralListResponse?> unchanged.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.IntegralListResponse

internal class MemberViewModelGetWarehouseListRequest(
    private val model: MemberViewModel,
) : suspend () -> BaseResponse<IntegralListResponse?> {
    override suspend fun invoke(): BaseResponse<IntegralListResponse?> = model.api.getWarehouseList()
}
