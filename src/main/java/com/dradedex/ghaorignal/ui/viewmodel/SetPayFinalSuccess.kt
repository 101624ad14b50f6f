/*
 * Ignores the JSON response body and runs the supplied callback, signalling success without
 * passing data.
 */
package com.dradedex.ghaorignal.ui.viewmodel

/** setPay() third call — success */
internal class SetPayFinalSuccess(
    private val onSuccess: () -> Unit
) : (com.google.gson.JsonElement) -> Unit {
    override fun invoke(response: com.google.gson.JsonElement) {
        onSuccess()
    }
}
