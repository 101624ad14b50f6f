/*
 * Applied to a navigation argument builder, sets the default value to Boolean true.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

object AppNavHostArgument47 : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = true
    }
}
