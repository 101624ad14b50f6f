/*
 * Shows a fixed payment-success screen: a top bar, a picture, a title and a hint, then a row of
 * two pill-shaped buttons. It reads no state. The navigation controller is only passed to
 * PaymentResultBackClick and PaymentResultShopClick, which build the click handlers for the
 * outlined and filled buttons. The button contents come from PaymentResultPageComposables, and
 * each is called with its button's RowScope.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth

@Composable
fun PaymentResultPage(
    navController: NavHostController,
) {

    // Padding comes before background here, so the white fill covers only the area inside the
    // system-bar insets, and the bar regions show whatever lies behind the column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(WindowInsets.systemBars.asPaddingValues())
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        TopBar(
            title = "支付结果",
        )

        // Every gap and size goes through adaptWidth, including the vertical ones, so the whole
        // stack scales with screen width. Because the arrangement is Top, any spare height stays
        // below the buttons.
        Spacer(modifier = Modifier.height(adaptWidth(120f)))
        Image(
            painter = painterResource(id = R.drawable.img_well_2),
            contentDescription = null,
            modifier = Modifier
                .size(adaptWidth(115f), adaptWidth(100f)),
            contentScale = ContentScale.Crop, // 图片填充方式
        )
        Spacer(modifier = Modifier.height(adaptWidth(15f)))
        Text(
            text = "支付成功",
            color = Color(0xFF323232),
            fontSize = adaptSp(16f),
            fontWeight = FontWeight.ExtraBold,
        )
        Spacer(modifier = Modifier.height(adaptWidth(10f)))
        Text(
            text = "商品正在备货，请耐心等待",
            color = Color(0xFF999999),
            fontSize = adaptSp(12f)
        )
        Spacer(modifier = Modifier.height(adaptWidth(35f)))
        // Both buttons carry weight(1f), so each gets half of the width left after 30 of padding
        // on each side and the 10 gap. Because the buttons fill the row, the centred alignment in
        // spacedBy has no visible effect. The fixed 46 height, together with fillMaxHeight on each
        // button, keeps the two buttons equally tall.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = adaptWidth(30f))
                .height(adaptWidth(46f)),
            horizontalArrangement = Arrangement.spacedBy(
                space = adaptWidth(10f),
                alignment = Alignment.CenterHorizontally,
            ),
            verticalAlignment = Alignment.Top,
        ) {
            // RoundedCornerShape(50) is a percentage, so the corner radius is half the height and
            // the ends are fully round. The red border and text match the fill colour of the
            // button beside it.
            OutlinedButton(
                onClick = PaymentResultBackClick(navController),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                shape = RoundedCornerShape(50),
                border = BorderStroke(1.dp, Color(0xFFF03D2F)),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color.White,
                    contentColor = Color(0xFFF03D2F)
                ),
                content = { PaymentResultPageComposables.content1(this, currentComposer, 0) }
            )
            // Uses the same shape, weight and height as the outlined button, but is filled red
            // with white content, the reverse of its neighbour.
            Button(
                onClick = PaymentResultShopClick(navController),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF03D2F),
                    contentColor = Color.White,
                ),
                content = { PaymentResultPageComposables.content2(this, currentComposer, 0) }
            )

        }


    }


}
