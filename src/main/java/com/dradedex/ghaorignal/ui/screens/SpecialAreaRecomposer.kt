/*
 * Captures the navigation controller, both paths and both click callbacks, and on invoke composes
 * SpecialArea with them passed through by name.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController

private class SpecialAreaRecomposer(
    private val navController: NavHostController,
    private val leftPath: String,
    private val rightPath: String,
    private val onClickSnapUp: Function0<Unit>,
    private val onClickCheap: Function0<Unit>
) {
    @Composable
    operator fun invoke(p1: Composer?, p2: Int?) {
        // Every argument is forwarded from the constructor, so each composition through this
        // object reuses the same five values.
        SpecialArea(
            navController = navController,
            leftPath = leftPath,
            rightPath = rightPath,
            onClickSnapUp = onClickSnapUp,
            onClickCheap = onClickCheap
        )
    }
}
