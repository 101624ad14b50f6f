/*
 * Configures a navigation argument so it defaults to an empty string when not supplied.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal object EmptyStringArgDefault68
    : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = ""
    }
}
