/*
 * Pops the top destination off the held NavHostController's back stack when called as a plain
 * function.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

// 返回上一页
internal class RegisterPageBackAction(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
