/*
 * Captures one item and renders it as a WareRow when invoked.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable

import com.dradedex.ghaorignal.model.IntegralBean

internal class WareRowUpdate(private val item: IntegralBean) {
    @Composable
    operator fun invoke() {
        WareRow(item)
    }
}
