/*
 * Change callback for the confirm-password field, replacing pwd2's value with each new text.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 确认密码输入
 */
internal class ResetPwdPageLambda1221(
    private val pwd2: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        pwd2.value = p0
    }
}
