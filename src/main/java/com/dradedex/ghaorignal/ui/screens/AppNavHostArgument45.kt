/*
 * Applied to a navigation argument builder, sets the default value to an empty string.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

object AppNavHostArgument45 : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = ""
    }
}
