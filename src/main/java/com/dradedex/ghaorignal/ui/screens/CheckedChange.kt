/*
 * Checkbox callback that writes the new value straight into the checked state, with no other
 * check, so the last call wins.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

/** 协议勾选状态变化时更新 checked。 */
private class CheckedChange(private val checked: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        checked.value = isChecked
    }
}
