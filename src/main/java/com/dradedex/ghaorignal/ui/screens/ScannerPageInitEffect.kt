/*
 * Keyed on Unit, this effect starts once and runs an empty block.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun ScannerPageInitEffect() {
    LaunchedEffect(Unit) { }
}
