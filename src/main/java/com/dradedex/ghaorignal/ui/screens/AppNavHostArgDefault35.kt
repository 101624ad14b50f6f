/*
 * Sets the navigation argument's default value to the string "1".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal val `AppNavHostArgDefault-35`: (NavArgumentBuilder) -> Unit = { navArgument ->
    navArgument.defaultValue = "1"
}
