/*
 * Callback for a navigation argument builder that assigns an empty string as default value.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal object EmptyStringArgDefault7
    : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = ""
    }
}
