/*
 * Sends the map through the view model API's setPay call and returns the wrapped JSON response as
 * is.
 */
package com.dradedex.ghaorignal.ui.viewmodel

/** setPay() second call — API with map */
internal class SetPayMapCall(
    private val model: MemberViewModel,
    private val map: Map<String, Any>
) {
    suspend operator fun invoke(): com.dradedex.ghaorignal.base.BaseResponse<com.google.gson.JsonElement> =
        model.api.setPay(map)
}
