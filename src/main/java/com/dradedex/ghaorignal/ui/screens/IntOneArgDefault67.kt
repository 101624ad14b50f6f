/*
 * Navigation argument builder callback that sets the argument's default to the integer one.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal object IntOneArgDefault67
    : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = 1
    }
}
