/*
 * Builds the personal-info screen: a full-size light grey column holds a top bar, whose back
 * action pops the navigation stack, above a full-width rounded card whose body comes from
 * AccountInfoPageComposables.content2. RowItem lays out one tappable row. Its title takes the
 * spare width, followed by an optional grey subtitle, an optional trailing composable and an
 * optional small arrow icon, all vertically centred.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.TopBar

@Composable
fun AccountInfoPage(navController: NavHostController) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back action pops the passed controller's back stack, returning to the destination
        // that opened this page; if nothing can be popped, popBackStack returns false and the
        // screen stays.
        TopBar("个人信息", onBack = { navController.popBackStack() })
        // The card's content lambda runs in the card's ColumnScope and forwards that scope, the
        // current composer and 0 to content2, so that function draws the whole card body.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            content = { AccountInfoPageComposables.content2(this, currentComposer, 0) }
        )

    }
}

@Composable
fun RowItem(
    title: String,
    subtitle: String? = null,
    trailing: (@Composable () -> Unit)? = null,
    showArrow: Boolean = true,
    onClick: () -> Unit = {}
) {
    // clickable comes before padding, so the whole padded row, not just its inner content, reacts
    // to taps and shows the press indication.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick()
            }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the title all width left after the unweighted items are measured, which
        // pushes subtitle, trailing content and arrow to the right edge.
        Text(
            text = title,
            color = Color.Black,
            fontSize = 14.sp,
            modifier = Modifier.weight(1f)
        )

        // A null subtitle adds neither a Text nor its 8dp end gap.
        subtitle?.let {
            Text(
                text = it,
                color = Color.Gray,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(end = 8.dp)
            )
        }

        // The trailing slot is wrapped in a padded Box so it keeps the same 8dp gap before the
        // arrow as the subtitle does.
        trailing?.let {
            Box(
                modifier = Modifier.padding(end = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                it()
            }
        }

        // showArrow defaults to true, so callers must pass false to hide the icon.
        if (showArrow) {
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = "arrow",
                tint = Color.Gray,
                modifier = Modifier.size(14.dp)
            )
        }
    }

}
