/*
 * Draws a full-width title bar whose height, padding, icon size and font size all come from
 * adaptWidth and adaptSp, so they follow the screen width. Inside one centred Box, a Row holds
 * either the back icon or a spacer of equal size on the left and the caller's actions on the
 * right. The title Text sits in the same Box on top of the Row. Tapping back calls onBack when it
 * is given; otherwise it calls the activity's back dispatcher.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.dradedex.ghaorignal.R

/**
 * 顶部导航栏
 */
@Composable
fun TopBar(
    title: String,
    modifier: Modifier = Modifier,
    showBack: Boolean = true,
    onBack: (() -> Unit)? = null,
    actions: @Composable (() -> Unit)? = null
) {
    // The owner is read here during composition because a CompositionLocal can't be read inside
    // the non-composable click lambda. It can be null when no owner is provided, which is why the
    // call below uses safe calls.
    val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    
    // The caller's modifier is not applied to this Column. It is chained into the inner Box after
    // fillMaxWidth and the 44 height but before the horizontal padding, so a background set by the
    // caller covers the whole bar, padding included.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 44dp 高的标题栏
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(44f))
                .then(modifier)
                .padding(horizontal = adaptWidth(10f)),
            contentAlignment = Alignment.Center
        ) {
            // The Row and the title Text are both children of the centred Box, so they overlap.
            // The title is therefore centred across the full bar width rather than between the
            // icon and the actions, and a long title can run under them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // 返回按钮
                if (showBack) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = "返回",
                        modifier = Modifier
                            .size(adaptWidth(20f))
                            .clickable {
                                // A non-null onBack replaces system back handling. Without it, the
                                // tap acts like a hardware back press, and nothing happens if
                                // there is no dispatcher owner.
                                if (onBack != null) {
                                    onBack()
                                } else {
                                    backDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
                                }
                            }
                    )
                } else {
                    // This keeps a 20-wide slot when the back icon is hidden, so the left side of
                    // the row keeps the same width as when the icon is shown.
                    Spacer(modifier = Modifier.size(adaptWidth(20f)))
                }

                // The weighted spacer takes all the remaining width, which pushes actions to the
                // right end. With no actions, the row simply ends in empty space.
                Spacer(modifier = Modifier.weight(1f))

                // 自定义操作区
                actions?.invoke()
            }

            // 标题（居中）
            Text(
                text = title,
                color = Color(0xFF111111),
                fontSize = adaptSp(17f),
                textAlign = TextAlign.Center
            )
        }
    }
}
