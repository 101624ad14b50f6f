/*
 * Sets an empty string as a navigation argument's default value.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal object NavArgEmptyDefault : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = ""
    }
}
