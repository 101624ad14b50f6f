/*
 * Forwards the map to the view model API's setPay call and returns the wrapped JSON response
 * unchanged.
 */
package com.dradedex.ghaorignal.ui.viewmodel

/** setPayBank() — API call with map */
internal class SetPayBankCall(
    private val model: MemberViewModel,
    private val map: Map<String, Any>
) {
    suspend operator fun invoke(): com.dradedex.ghaorignal.base.BaseResponse<com.google.gson.JsonElement> =
        model.api.setPay(map)
}
