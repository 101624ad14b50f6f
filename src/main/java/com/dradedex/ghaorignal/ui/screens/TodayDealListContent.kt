/*
 * Builds the lazy profit-list body: each ProfitBean in listState becomes a TodayDealRow followed
 * by a thin divider. When 20 or more entries are present, a clickable footer is appended. Clicking
 * the footer advances the shared pageState and asks memberViewModel.loadTodayDeal for that page,
 * so pageState must hold the last page already loaded.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import com.dradedex.ghaorignal.model.ProfitBean
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/* Content of the profit list: one row per entry plus a "load more" footer. */
internal class TodayDealListContent(
    private val listState: State<List<ProfitBean>>,
    private val pageState: MutableIntState,
    private val memberViewModel: MemberViewModel,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The rows come from this snapshot, while the footer check below reads listState.value
        // again.
        val list = listState.value
        // No key is given, so rows are identified by position. The divider height scales with
        // screen width: 375dp gives 1dp and 750dp gives 2dp.
        lazyListScope.items(list) { item ->
            TodayDealRow(item)
            // 1dp divider scaled to a 375dp-wide design
            Spacer(
                Modifier.Companion.fillMaxWidth()
                    .height(Dp(1f * LocalConfiguration.current.screenWidthDp / 375f))
                    .background(Color(4294309365L))
            )
        }
        // Show "load more" once at least 20 entries are listed
        if (listState.value.size >= 20) {
            // With 19 or fewer entries the footer is left out, so a short first page offers no
            // further loading.
            lazyListScope.item {
                Spacer(Modifier.Companion.height(adaptWidth(16f)))
                Row(
                    modifier = Modifier.Companion.then(Modifier.Companion.fillMaxWidth()),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Companion.Top
                ) {
                    Text(
                        text = "加载更多",
                        modifier = Modifier.Companion.then(
                            Modifier.Companion.clickable {
                                // Increment first so the request targets the next page, for
                                // example 1 becomes 2 and page 2 is loaded.
                                pageState.intValue = pageState.intValue + 1
                                memberViewModel.loadTodayDeal(pageState.intValue)
                            }
                        ).then(Modifier.Companion.padding(adaptWidth(12f))),
                        color = Color(4288256409L)
                    )
                }
            }
        }
    }
}
