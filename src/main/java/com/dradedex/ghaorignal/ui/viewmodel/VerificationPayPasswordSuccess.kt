/*
 * Success callback for the pay-password check that ignores the JSON body and runs onSuccess.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

internal class VerificationPayPasswordSuccess(private val onSuccess: () -> Unit) :
    (JsonElement?) -> Unit {
    override fun invoke(response: JsonElement?) {
        onSuccess()
    }
}
