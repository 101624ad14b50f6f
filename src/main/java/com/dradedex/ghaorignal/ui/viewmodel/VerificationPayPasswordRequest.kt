/*
 * Offers the pay-password check in two forms: a suspend function object bound to a
 * MemberViewModel, and a top-level suspend function taking an OrderViewModel. Both forward the map
 * to api.verificationPayPassword.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

internal class VerificationPayPasswordRequest(
    private val model: MemberViewModel,
    private val map: Map<String, String>
) : suspend () -> BaseResponse<JsonElement> {
    override suspend operator fun invoke() = model.api.verificationPayPassword(map)
}

suspend fun verificationPayPasswordRequest(model: OrderViewModel, map: Map<String, String>) =
    model.api.verificationPayPassword(map)
