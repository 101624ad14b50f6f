/*
 * Stores input with newlines removed, then cuts it to 18 characters; newlines go first, so they
 * don't use up the limit.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class SearchTextInput(
    private val text: MutableState<String>
) : (String) -> Unit {
    override fun invoke(input: String) {
        text.value = input.replace("\n", "").take(18)
    }
}
