/*
 * Fills a lazy list with one profit row and a thin divider per entry, then adds a centered
 * load-more link when at least 20 entries are present. Rows come from the State value read on
 * entry. The page counter is a MutableIntState shared with the caller, so each click on the link
 * advances it and requests that page from the view model.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.model.ProfitBean
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.components.w
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

internal class ProfitListContent(private val list: State<List<ProfitBean>>, private val pageState: MutableIntState, private val memberViewModel: MemberViewModel) : Function1<LazyListScope, Unit> {
    override operator fun invoke(scope: LazyListScope) {
        // This local shadows the property, so the item lambdas index this snapshot, while the size
        // check below reads the State again through this.
        var list = list.value
        scope.items(list.size) { index: Int ->
            TodayProfitRow(list[index])
            Spacer(Modifier.fillMaxWidth().height(w(1f)).background(Color(4294309365L)))
        }
        // Twenty or more entries counts as a full page: 20 shows the link, 19 hides it.
        if (this.list.value.size >= 20) {
            scope.item {
                Spacer(Modifier.height(adaptWidth(16f)))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                    // Advance to the next page and request it
                    Text(
                        "加载更多",
                        modifier = Modifier.clickable {
                            // The counter is raised before the request, so a click from page 1
                            // loads page 2; it advances on every click whatever the load returns.
                            pageState.intValue++
                            memberViewModel.loadTodayProfit(pageState.intValue)
                        }.padding(adaptWidth(12f)),
                        color = Color(4288256409L)
                    )
                }
            }
        }
    }
}
