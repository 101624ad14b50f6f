/*
 * Change callback for the new-password field that writes each edited string straight into the
 * shared pwd state.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 新密码输入
 */
internal class ResetPwdPageLambda1111(
    private val pwd: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        pwd.value = p0
    }
}
