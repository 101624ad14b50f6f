/*
 * Fills a lazy list with one TransactionItem row per transaction in the current response, and
 * emits no rows while the response is null.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.dradedex.ghaorignal.model.FinanceListResponse

internal class TransactionListContent(
    private val financeListResponse: State<FinanceListResponse?>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        financeListResponse.value?.let { response ->
            val list = response.list
            // No key is passed, so rows are identified by their position in the list.
            lazyColumn.items(list) { transaction ->
                TransactionItem(transaction)
            }
        }
    }
}
