/*
 * Accepts a composable content slot and emits no UI, leaving that content uncalled.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable

internal val ResalePageLambda3: @Composable (@Composable () -> Unit) -> Unit = {
}
