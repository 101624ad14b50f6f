/*
 * Sets the navigation argument's default value to the string "0".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal val `AppNavHostArgDefault-28`: (NavArgumentBuilder) -> Unit = { navArgument ->
    navArgument.defaultValue = "0"
}
