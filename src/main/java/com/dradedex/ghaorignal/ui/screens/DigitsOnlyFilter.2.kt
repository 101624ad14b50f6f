package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 数字过滤器
 * 过滤输入中的非数字字符
 */
class DigitsOnlyFilter(
    private val code: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        // "12a3" becomes "123"; pasted text is cleaned, not rejected.
        code.value = input.filter { it.isDigit() }
    }
}
