package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

class EditAddressDone(private val onSuccess: () -> Unit) : Function1<g_2, Unit> {
    /**
     * The response body is unused, and unlike deletion there is no list refetch.
     */
    override fun invoke(it: g_2) {
        onSuccess.invoke()
    }
}
