/*
 * Suspending block that calls getWarehouseList on the view model each time it is invoked.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import kotlinx.coroutines.CoroutineScope

internal class WareListEffect(private val memberViewModel: MemberViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        memberViewModel.getWarehouseList()
    }
}
