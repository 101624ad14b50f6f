/*
 * Captures a navigation controller and a view model once, then passes both unchanged to
 * TransactionListPage on every invocation.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/** Restarts [TransactionListPage] with the same arguments when its scope recomposes. */
internal class TransactionListPageRestart(
    private val navController: NavHostController,
    private val viewModel: MemberViewModel,
) {

    /**
     * Because the operator is composable, the instance can only be invoked from composable code.
     */
    @Composable
    operator fun invoke() {
        TransactionListPage(
            navController,
            viewModel,
        )
    }
}
