/*
 * Discards the JSON response and only runs the caller's callback when invoked.
 */
package com.dradedex.ghaorignal.ui.viewmodel

/** setPayBank() success */
internal class SetPayBankSuccess(
    private val onSuccess: () -> Unit
) : (com.google.gson.JsonElement) -> Unit {
    override fun invoke(response: com.google.gson.JsonElement) {
        onSuccess()
    }
}
