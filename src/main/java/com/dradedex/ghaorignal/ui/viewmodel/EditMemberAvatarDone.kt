package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

class EditMemberAvatarDone(private val onSuccess: () -> Unit) : Function1<g_2, Unit> {
    override fun invoke(it: g_2) {
        // The response body is unused, and only onSuccess is called.
        onSuccess.invoke()
    }
}
