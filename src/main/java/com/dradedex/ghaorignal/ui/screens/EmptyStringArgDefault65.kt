/*
 * Navigation argument builder callback that makes an empty string the argument's default value.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal object EmptyStringArgDefault65
    : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = ""
    }
}
