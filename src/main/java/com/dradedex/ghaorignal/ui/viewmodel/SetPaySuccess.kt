/*
 * Drops the JSON response body and runs the caller's callback to report success.
 */
package com.dradedex.ghaorignal.ui.viewmodel

/** setPay() first call — success */
internal class SetPaySuccess(
    private val onSuccess: () -> Unit
) : (com.google.gson.JsonElement) -> Unit {
    override fun invoke(response: com.google.gson.JsonElement) {
        onSuccess()
    }
}
