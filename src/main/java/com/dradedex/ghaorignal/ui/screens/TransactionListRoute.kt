package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.function.Callback4

internal class TransactionListRoute(private val navController: NavHostController) :
    Callback4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        TransactionListPage(navController, null, composer, 8, 2)
    }
}
