package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2
import com.dradedex.ghaorignal.base.BaseResponse

/**
 * Wraps verificationPayPassword so requestApi can run it with this map.
 */
internal class VerificationPayPasswordRequest(
    private val model: MemberViewModel,
    private val map: Map<String, String>
) : suspend () -> BaseResponse<g_2> {
    override suspend operator fun invoke() = model.api.verificationPayPassword(map)
}
