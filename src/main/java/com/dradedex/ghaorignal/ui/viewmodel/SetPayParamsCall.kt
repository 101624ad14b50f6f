package com.dradedex.ghaorignal.ui.viewmodel

/** setPay() first call — API call with params */
internal class SetPayParamsCall(
    private val model: MemberViewModel,
    private val params: Map<String, Any>
) {
    /**
     * Same setPay endpoint as the map and bank calls; only the argument differs.
     */
    suspend operator fun invoke(): com.dradedex.ghaorignal.base.BaseResponse<com.google.gson.JsonElement> =
        model.api.setPay(params)
}
