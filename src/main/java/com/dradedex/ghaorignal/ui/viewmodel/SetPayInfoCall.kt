/*
 * Requests pay info from the view model API without arguments and returns the wrapped
 * SetPayResponse unchanged.
 */
package com.dradedex.ghaorignal.ui.viewmodel

/** setPayInfo() — calls model.api.setPayInfo */
internal class SetPayInfoCall(
    private val model: MemberViewModel
) {
    suspend operator fun invoke(): com.dradedex.ghaorignal.base.BaseResponse<com.dradedex.ghaorignal.model.SetPayResponse> =
        model.api.setPayInfo()
}
