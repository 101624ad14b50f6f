/*
 * Suspends until the view model's getFinanceList call returns.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

suspend fun loadTransactions(viewModel: MemberViewModel) {
    viewModel.getFinanceList()
}
