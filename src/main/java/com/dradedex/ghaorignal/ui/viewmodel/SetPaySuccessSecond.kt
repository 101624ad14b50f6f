package com.dradedex.ghaorignal.ui.viewmodel

/** setPay() second call — success */
internal class SetPaySuccessSecond(
    private val onSuccess: () -> Unit
) : (com.google.gson.g_2) -> Unit {
    /**
     * The response is ignored; success only triggers the caller's callback.
     */
    override fun invoke(response: com.google.gson.g_2) {
        onSuccess()
    }
}
