/*
 * Composable lambda that draws one profit row for the stored bean, usable where a content block is
 * expected.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable

import com.dradedex.ghaorignal.model.ProfitBean

class ProfitRow2(private val item: ProfitBean) :@Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfitRow(bean = item)
    }
}
