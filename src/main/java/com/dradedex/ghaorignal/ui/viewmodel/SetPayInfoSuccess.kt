/*
 * Publishes a successful pay-info response by writing it into the view model's _payInfo value,
 * replacing the earlier one.
 */
package com.dradedex.ghaorignal.ui.viewmodel

/** setPayInfo() success */
internal class SetPayInfoSuccess(
    private val model: MemberViewModel
) : (com.dradedex.ghaorignal.model.SetPayResponse) -> Unit {
    override fun invoke(response: com.dradedex.ghaorignal.model.SetPayResponse) {
        model._payInfo.value = response
    }
}
