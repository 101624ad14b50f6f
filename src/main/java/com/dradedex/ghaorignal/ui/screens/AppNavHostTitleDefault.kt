/*
 * Being a function type itself, it can stand in for any argument-configuration lambda.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavArgumentBuilder

/**
 * 导航参数的默认值设为空字符串。
 */
internal object AppNavHostTitleDefault : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.defaultValue = ""
    }
}
