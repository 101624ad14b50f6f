/*
 * Account field callback that strips every non-digit character before storing the text.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

/** 账号输入框的 onValueChange：只保留输入中的数字。 */
private class DigitsOnlyFilter(private val account: MutableState<String>) : (String) -> Unit {
    override fun invoke(newText: String) {
        // 只保留数字字符
        val digits = buildString {
            for (ch in newText) {
                if (ch.isDigit()) append(ch)
            }
        }
        account.value = digits
    }
}
