package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController

internal class VoucherPageScreen(
    private val navController: NavHostController,
    private val imgUrl: String,
    private val title: String,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Sets bit 0 of the stored changed flags before recomposing VoucherPage; for example, 4
        // becomes 5.
        VoucherPage(navController, imgUrl, title, composer, updateChangedFlags(changed or 1))
    }
}
