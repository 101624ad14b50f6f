/*
 * Sets a string default value on a navigation argument builder.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal val `AppNavHostArgDefault-26`: (NavArgumentBuilder) -> Unit = { navArgument ->
    navArgument.defaultValue = ""
}
