/*
 * Writes each text change from the edit field straight into the shared input state.
 */
package com.dradedex.ghaorignal.ui.screens

/**
 * 编辑表单输入框的文本变更回调。
 */
internal class BaseUrlInputSetter(
    private val input: androidx.compose.runtime.MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        input.value = it
    }
}
