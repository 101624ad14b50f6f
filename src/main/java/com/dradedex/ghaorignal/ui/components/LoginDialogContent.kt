/*
 * Draws the body of a login prompt as a white, round-cornered column holding a header image, a
 * title, a subtitle, a filled login button and an underlined cancel text. The two callbacks are
 * kept as constructor fields and run only from the button click and the cancel text click, so the
 * class holds no other state. Calling an instance as a function emits the layout, so it must be
 * invoked from inside a composition. Sizes go through adaptWidth and font sizes through adaptSp
 * instead of raw values.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.dradedex.ghaorignal.R

class LoginDialogContent(
    private val onLoginClick: () -> Unit,
    private val onCancelClick: () -> Unit,
) {
    /**
     * The modifier chain clips before it paints the background, so the white fill follows the
     * 12-unit rounded corners. Swapping the two would paint square white corners past the clip.
     */
    @Composable
    operator fun invoke() {
        // 弹窗主体
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12f.adaptWidth()))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 顶部图片
            Image(
                painter = painterResource(id = R.drawable.dialog_head_icon),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // Fixed gaps stack the column: 14 above the title, 9 below it, 39 before the button, 9
            // after it and 6 at the bottom.
            Spacer(modifier = Modifier.height(14f.adaptWidth()))

            // 标题文字
            Text(
                text = "您还没有登录",
                color = Color(0xFF323232),
                fontSize = 17f.adaptSp(),
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(9f.adaptWidth()))

            // 说明文字
            Text(
                text = "登录即刻开启品质生活",
                color = Color(0xFF323232),
                fontSize = 13f.adaptSp()
            )

            // The button is 244 by 34 with a corner radius of 17, which is half its height, so
            // both ends are fully rounded.
            Spacer(modifier = Modifier.height(39f.adaptWidth()))

            // 立即登录按钮
            Button(
                onClick = { onLoginClick() },
                modifier = Modifier
                    .width(244f.adaptWidth())
                    .height(34f.adaptWidth()),
                shape = RoundedCornerShape(17f.adaptWidth()),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF03D2F)
                ),
                content = LoginDialogLambda1
            )

            // Padding comes before clickable, so the 11-unit padding lies outside the tap area.
            // Putting clickable first would make the padding tappable too.
            Spacer(modifier = Modifier.height(9f.adaptWidth()))

            // 取消按钮
            Text(
                text = "取消",
                modifier = Modifier
                    .padding(11f.adaptWidth())
                    .clickable { onCancelClick() },
                color = Color(0xFFF03D2F),
                fontSize = 13f.adaptSp(),
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center
            )

            // This 6-unit gap plus the cancel text's 11-unit padding sets the space below the last
            // element.
            Spacer(modifier = Modifier.height(6f.adaptWidth()))
        }
    }
}
