/*
 * Sets the integer 1 as a navigation argument's default value.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal object NavArgOneDefault : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = 1
    }
}
