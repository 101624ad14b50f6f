/*
 * Makes the same setPay request as SetPayMapCall, passing the map to the view model API and
 * returning the wrapped response.
 */
package com.dradedex.ghaorignal.ui.viewmodel

/** setPay() third call — API with map */
internal class SetPayMapRetryCall(
    private val model: MemberViewModel,
    private val map: Map<String, Any>
) {
    suspend operator fun invoke(): com.dradedex.ghaorignal.base.BaseResponse<com.google.gson.JsonElement> =
        model.api.setPay(map)
}
