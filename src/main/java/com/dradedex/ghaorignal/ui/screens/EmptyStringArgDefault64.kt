/*
 * Supplies a navigation argument builder callback that sets the argument's default to an empty
 * string.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal object EmptyStringArgDefault64
    : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = ""
    }
}
