/*
 * Maps the clicked agreement text to a page title and opens the agreement route with that title.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

/** 根据点击的协议名称跳转到对应的协议页面。 */
internal class AgreementNavigation(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(agreement: String) {
        // Matching is by substring and the first match wins, so "《用户服务协议》" gives 用户服务协议; text
        // matching neither case falls to 认证服务.
        val title = when {
            agreement.contains("服务协议") -> "用户服务协议"
            agreement.contains("用户隐私") -> "隐私政策"
            else -> "认证服务"
        }
        navController.navigate("agreement?title=$title")
    }
}
