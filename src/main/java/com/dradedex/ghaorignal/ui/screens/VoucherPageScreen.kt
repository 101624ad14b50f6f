/*
 * Holds a navigation controller, image URL and title, and when invoked as a composable it renders
 * VoucherPage with those three values.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController

internal class VoucherPageScreen(
    private val navController: NavHostController,
    private val imgUrl: String,
    private val title: String,
    private val changed: Int
) {
    @Composable
    operator fun invoke(composer: Composer, force: Int) {
        VoucherPage(navController, imgUrl, title)
    }
}
