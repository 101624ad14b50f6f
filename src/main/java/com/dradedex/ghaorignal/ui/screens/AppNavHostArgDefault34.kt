/*
 * Sets the navigation argument's default value to the boolean false.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal val `AppNavHostArgDefault-34`: (NavArgumentBuilder) -> Unit = { navArgument ->
    navArgument.defaultValue = false
}
