/*
 * Avatar-update success handler that drops the JSON body and only calls onSuccess.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

class EditMemberAvatarDone(private val onSuccess: () -> Unit) : Function1<JsonElement, Unit> {
    override fun invoke(it: JsonElement) {
        onSuccess.invoke()
    }
}
