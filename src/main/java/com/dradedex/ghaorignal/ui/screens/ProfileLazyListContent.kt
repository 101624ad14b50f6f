/*
 * Adds the profile screen's four lazy-list items in a fixed order: user card, buy stats, sell
 * stats, then the service menu. All four are built from the same shared State.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.MemberResponse
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

internal class ProfileLazyListContent(
    private val navController: NavHostController,
    private val appViewModel: AppViewModel,
    private val memberResponse: State<MemberResponse?>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // run makes the helper the receiver, while the item lambda supplies the LazyItemScope that
        // the member extension Content also needs.
        lazyListScope.item { ProfileUserCardItem(navController, appViewModel, memberResponse).run { Content() } }
        lazyListScope.item { ProfileOrderStatsItem(navController, memberResponse).run { Content() } }
        lazyListScope.item { ProfileSalesStatsItem(navController, memberResponse).run { Content() } }
        lazyListScope.item { ProfileMenuItem(navController, appViewModel, memberResponse).run { Content() } }
    }
}
