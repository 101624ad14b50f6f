/*
 * Fills a lazy list with one row per loaded profit entry and may add a tappable "load more"
 * footer. The caller owns the list state and the page counter. A tap on the footer increments the
 * shared counter, then passes the new value to the view model. Results reach the screen only
 * through the list state, so the counter must track the last page requested.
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
import com.dradedex.ghaorignal.ui.components.w
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.dradedex.ghaorignal.model.ProfitBean
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

class ProfitListItems(
    private val list: State<List<ProfitBean>>,
    private val pageState: MutableIntState,
    private val memberViewModel: MemberViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Reads the state once so the item count and each indexed lookup use the same list
        // snapshot.
        val listCurrent = list.value
        scope.items(
            count = listCurrent.size,
            key = null,
            contentType = { null }
        ) { index ->
            ProfitRow(bean = listCurrent[index])
            // Divider after every row, including the last, with its height derived from the
            // current screen width.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(w(1f, LocalConfiguration.current.screenWidthDp, 375f))
                    .background(Color(0xFFF5F5F5))
            )
        }
        // The footer shows only at 20 or more loaded rows, so a first page under 20 hides it. The
        // check counts all loaded rows, so the footer stays visible even after a later page comes
        // back short.
        if (list.value.size >= 20) {
            scope.item {
                Spacer(Modifier.height(

                    adaptWidth(16f)

                ))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "加载更多",
                        modifier = Modifier
                            .clickable {
                                // Increments before requesting, so a counter of 1 becomes 2 and
                                // page 2 is loaded. Repeated taps keep advancing without waiting
                                // for earlier results.
                                pageState.intValue++
                                memberViewModel.loadTotalProfit(pageState.intValue)
                            }
                            .padding(
                                adaptWidth(12f)
                            ),
                        color = Color(0xFF999999)
                    )
                }
            }
        }
    }
}
