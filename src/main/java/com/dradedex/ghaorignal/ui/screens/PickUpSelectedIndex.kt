/*
 * Creates the selection state and starts it at index 0, the first range.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal fun PickUpSelectedIndex(): MutableIntState = mutableIntStateOf(0)
