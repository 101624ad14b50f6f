/*
 * Renders each notice from a Compose State list as a lazy-list row: a grey timestamp above a white
 * rounded card that shows the title and subtitle. The class acts as a LazyListScope lambda and
 * reads the state's value when it is invoked, so the rows follow whatever list the state holds at
 * that moment. Tapping a card stores the notice's content under the "htmlContent" key in the
 * current back stack entry's saved state, then navigates to the "noticeDetail" route.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.NoticeBean
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth

internal class NoticeListPageLazyContent(
    private val noticeListDelegate: State<List<NoticeBean>>,
    private val navController: NavHostController
) : (LazyListScope) -> Unit {
    public override fun invoke(scope: LazyListScope): Unit {
        // With key set to null, rows are keyed by position only, so inserting or removing a notice
        // shifts the identity of every later row; an empty list produces no rows at all.
        scope.items(
            items = noticeListDelegate.value,
            key = null
        ) { item ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The timestamp is shown exactly as create_time holds it, centred above the card,
                // with padding and text size scaled through adaptWidth and adaptSp.
                Text(
                    text = item.create_time,
                    modifier = Modifier
                        .padding(top = adaptWidth(14f), bottom = adaptWidth(12f)),
                    color = Color(0xFF999999),
                    fontSize = adaptSp(11f)
                )
                val shape = RoundedCornerShape(adaptWidth(9f))
                Card(
                    modifier = Modifier.fillMaxWidth()
                        .clickable {
                            // Hand the notice body to the detail screen before navigating there
                            navController.currentBackStackEntry?.savedStateHandle?.set(
                                "htmlContent",
                                item.content
                            )
                            // Because the value is written first, it lands on the entry that is
                            // current before navigation, and after navigate that entry sits
                            // directly below the detail destination.
                            navController.navigate("noticeDetail")
                        },
                    shape = shape,
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = adaptWidth(1f))
                ) {
                    // This inner column aligns the title and subtitle to the start edge, unlike
                    // the outer column, which centres the timestamp.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = item.title,
                            modifier = Modifier.padding(adaptWidth(9f)),
                            color = Color(0xFF323232),
                            fontSize = adaptSp(15f)
                        )
                        Text(
                            text = item.subtitle,
                            modifier = Modifier.padding(adaptWidth(9f)),
                            color = Color(0xFF999999),
                            fontSize = adaptSp(12f)
                        )
                        Spacer(Modifier.height(adaptWidth(5f)))
                    }
                }
            }
        }
    }
}
