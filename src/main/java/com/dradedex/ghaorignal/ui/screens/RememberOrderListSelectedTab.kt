/*
 * Keeps the chosen tab index across recomposition and state restore, seeded from tabPosition only
 * when first created; later tabPosition values are ignored.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberOrderListSelectedTab(tabPosition: Int): MutableIntState {
    return rememberSaveable {
        mutableIntStateOf(tabPosition)
    }
}
