/*
 * A checked-change callback that ignores its argument and does nothing.
 */
package com.dradedex.ghaorignal.ui.screens

import kotlin.Unit

private object OrderCardNoOpCheckedChange : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {}
}
