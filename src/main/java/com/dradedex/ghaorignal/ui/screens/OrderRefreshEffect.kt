/*
 * A suspend effect that requests member details for the order and skips the request when the order
 * id is empty.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

class OrderRefreshEffect(
    private val orderId: String,
    private val memberViewModel: MemberViewModel,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        if (orderId.isNotEmpty()) {
            memberViewModel.getMemberDetailss(orderId)
        }
    }
}
