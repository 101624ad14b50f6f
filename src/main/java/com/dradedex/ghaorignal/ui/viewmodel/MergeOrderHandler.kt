/*
 * Callback for the merge-order result that ignores the returned JSON, even null, and runs
 * onSuccess.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

class MergeOrderHandler(
    private val onSuccess: () -> Unit
) : (JsonElement?) -> Unit {

    override fun invoke(dataResponse: JsonElement?) {
        onSuccess()
    }
}
