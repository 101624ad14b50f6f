/*
 * Sets a navigation argument's default value to an empty string through the builder callback.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal object EmptyStringArgDefault70
    : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = ""
    }
}
