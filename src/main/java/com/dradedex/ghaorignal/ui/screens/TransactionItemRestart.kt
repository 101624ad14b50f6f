package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import com.dradedex.ghaorignal.model.FinanceBean

/** Restarts [TransactionItem] with the same transaction when its scope recomposes. */
internal class TransactionItemRestart(
    private val transaction: FinanceBean,
) {

    @Composable
    operator fun invoke() {
        // Reuses the transaction captured at construction, so each restart renders the same item.
        TransactionItem(
            transaction,
        )
    }
}
