/*
 * Like SetPaySuccess, ignores the response body and only invokes the supplied callback.
 */
package com.dradedex.ghaorignal.ui.viewmodel

/** setPay() second call — success */
internal class SetPaySuccessSecond(
    private val onSuccess: () -> Unit
) : (com.google.gson.JsonElement) -> Unit {
    override fun invoke(response: com.google.gson.JsonElement) {
        onSuccess()
    }
}
