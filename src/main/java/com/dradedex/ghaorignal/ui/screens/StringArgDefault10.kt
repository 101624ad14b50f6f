/*
 * Navigation argument builder block that makes the argument default to an empty string.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal object StringArgDefault10 : (NavArgumentBuilder) -> Unit {
    override fun invoke(p: NavArgumentBuilder) {
        p.defaultValue = ""
    }
}
