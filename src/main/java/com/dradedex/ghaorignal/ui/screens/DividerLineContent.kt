package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable

/**
 * Content block for DividerLine.
 */
@Composable
fun DividerLineContent() {
    // Called with no arguments, so any DividerLine parameters keep their default values.
    DividerLine(
    )
}
