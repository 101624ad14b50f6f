/*
 * Navigation argument builder callback that sets the argument's default to the integer zero.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal object IntZeroArgDefault74
    : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = 0
    }
}
