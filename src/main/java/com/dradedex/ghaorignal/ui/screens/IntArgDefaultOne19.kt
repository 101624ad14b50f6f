/*
 * Navigation argument builder block that sets the argument's default value to 1.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal object IntArgDefaultOne19 : (NavArgumentBuilder) -> Unit {
    override fun invoke(p: NavArgumentBuilder) {
        p.defaultValue = 1
    }
}
