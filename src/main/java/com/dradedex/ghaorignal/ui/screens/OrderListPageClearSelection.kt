/*
 * Suspend block that empties the shared set of selected order ids, so afterwards no order counts
 * as selected.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class OrderListPageClearSelection(
    private val selectedOrderIds: MutableState<Set<String>>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        selectedOrderIds.value = emptySet()
    }
}
