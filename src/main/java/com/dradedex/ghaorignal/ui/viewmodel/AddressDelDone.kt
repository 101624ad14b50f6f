package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

class AddressDelDone(private val viewModel: MemberViewModel) : Function1<g_2, Unit> {
    override fun invoke(it: g_2) {
        // The response body is ignored, and the address list is fetched again.
        viewModel.getAddressList()
    }
}
