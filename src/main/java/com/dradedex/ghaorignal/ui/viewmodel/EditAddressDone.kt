/*
 * On success, discards the JSON result and just runs the onSuccess callback.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

class EditAddressDone(private val onSuccess: () -> Unit) : Function1<JsonElement, Unit> {
    override fun invoke(it: JsonElement) {
        onSuccess.invoke()
    }
}
