/*
 * Passes the string map to the view model API's setDefault call and returns the wrapped JSON
 * response unchanged.
 */
package com.dradedex.ghaorignal.ui.viewmodel

/** setAddressDefault() — calls model.api.setDefault */
internal class SetAddressDefaultCall(
    private val model: MemberViewModel,
    private val map: Map<String, String>
) {
    suspend operator fun invoke(): com.dradedex.ghaorignal.base.BaseResponse<com.google.gson.JsonElement> =
        model.api.setDefault(map)
}
