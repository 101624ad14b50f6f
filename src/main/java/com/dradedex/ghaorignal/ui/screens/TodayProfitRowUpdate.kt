/*
 * Composable callable object that holds one ProfitBean and renders it through TodayProfitRow when
 * invoked.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import com.dradedex.ghaorignal.model.ProfitBean

private class TodayProfitRowUpdate(private val item: ProfitBean) {
    @Composable
    operator fun invoke() {
        TodayProfitRow(item)
    }
}
