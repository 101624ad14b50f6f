/*
 * A click callback that reports the opposite of the checked value captured at construction.
 */
package com.dradedex.ghaorignal.ui.screens

import kotlin.Unit

internal class OrderCardToggleLambda(
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean,
) : Function0<Unit> {
    override fun invoke() = toggle()

    private fun toggle() {
        onCheckedChange(!checked)
    }

}
