/*
 * Filters amount input: the state takes new text only if it is digits with at most one dot, so
 * "12.5" is stored while "1.2.3" is dropped.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.text.Regex

internal class AmountInputChange(
    private val inputText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newText: String) {
        // 只接受数字和一个小数点
        if (newText.isEmpty() || newText.matches(Regex("^\\d*\\.?\\d*$"))) {
            inputText.value = newText
        }
    }
}
