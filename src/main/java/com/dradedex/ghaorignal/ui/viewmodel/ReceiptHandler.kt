/*
 * Runs onSuccess when the receipt result arrives, whatever JSON it carries.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

class ReceiptHandler(
    private val onSuccess: () -> Unit
) : (JsonElement?) -> Unit {

    override fun invoke(dataResponse: JsonElement?) {
        onSuccess()
    }
}
