/*
 * Sets a fixed, non-empty Chinese string as a navigation argument's default value.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

internal object NavArgAppNameDefault : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = "认证服务"
    }
}
