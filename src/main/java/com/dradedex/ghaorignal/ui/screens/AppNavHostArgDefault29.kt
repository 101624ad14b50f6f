/*
 * Sets the navigation argument's default value to the integer 0.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal val `AppNavHostArgDefault-29`: (NavArgumentBuilder) -> Unit = { navArgument ->
    navArgument.defaultValue = 0
}
