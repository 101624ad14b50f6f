/*
 * Composable screen for rebinding the account's phone number: the user types a number, taps to
 * request an SMS code through LoginViewModel, waits out a resend countdown, then submits number
 * and code through MemberViewModel. Three remembered state values drive the whole page. phone and
 * code feed the two text fields and both click handlers. countdown controls the resend label, its
 * color, whether it is clickable, and a one-second effect that restarts itself. All sizes and font
 * sizes pass through adaptWidth and adaptSp rather than using raw dp or sp.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import kotlinx.coroutines.delay

/**
 * 修改绑定手机号页面
 * 流程：输入手机号 → 发送验证码 → 倒计时 → 提交绑定
 */
@Composable
fun ChangePhonePage(
    navController: NavHostController,
    viewModel: LoginViewModel = hiltViewModel(),
    memberViewModel: MemberViewModel = hiltViewModel(),
) {
    // Holds the text exactly as typed; it is read both by the resend handler and by the submit
    // button.
    var phone by remember { mutableStateOf("") }
    // The SMS code as typed; the submit button requires it to be non-empty.
    var code by remember { mutableStateOf("") }
    // Seconds left before another code may be requested; 0 means sending is allowed, and any
    // positive value locks the send label.
    var countdown by remember { mutableIntStateOf(0) }

    // Padding by the system bar insets keeps the title bar and fields out from under the status
    // and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // ========== 标题栏 ==========
        TopBar("修改绑定手机号")

        // Vertical gaps are sized with adaptWidth too, so heights scale the same way as horizontal
        // spacing.
        Spacer(modifier = Modifier.height(29f.adaptWidth()))

        // ========== 手机号输入行 ==========
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 37f.adaptWidth(), vertical = 0.dp)
                .height(34f.adaptWidth()),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // 区号 "+86"
            Text(
                text = "+86",
                modifier = Modifier.width(35f.adaptWidth()),
                color = Color(0xFF323232),
                fontSize = 14f.adaptSp(),
            )
            // 竖分隔线
            Spacer(
                modifier = Modifier
                    .padding(end = 23f.adaptWidth())
                    .width(1f.adaptWidth()).height(16f.adaptWidth())
                    .background(Color(0xFFEEEEEE)),
            )
            // 手机号输入框
            BasicTextField(
                value = phone,
                onValueChange = { phone = it },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(
                    color = Color(0xFF323232),
                    fontSize = 16f.adaptSp(),
                    fontWeight = FontWeight.W400,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The hint is drawn only while the field is empty; typing the first
                        // character removes it.
                        if (phone.isEmpty()) {
                            // The hint is a separate Text in the Box, so it is never part of the
                            // phone value.
                            Text("输入手机号码", color = Color(0xFFBDBDBD), fontSize = 14f.adaptSp())
                        } // end if
                        // decorationBox must invoke innerTextField for the editable text and
                        // cursor to appear; it comes after the hint so it sits on top.
                        innerTextField()
                    } // end Box
                },
            )
        } // end Row

        // ========== 分隔线 ==========
        Spacer(modifier = Modifier.padding(horizontal = 37f.adaptWidth(), vertical = 0.dp).fillMaxWidth().height(1f.adaptWidth()).background(Color(0xFFEEEEEE)))

        // ========== 验证码输入行 ==========
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 37f.adaptWidth(), vertical = 0.dp)
                .padding(top = 29f.adaptWidth())
                .height(34f.adaptWidth()),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // "验证码" 标签
            Text(
                text = "验证码",
                color = Color(0xFF323232),
                fontSize = 14f.adaptSp(),
            )
            // Fixed gap between the label and the code field; the field then takes all remaining
            // width via weight(1f).
            Spacer(modifier = Modifier.width(14f.adaptWidth()))
            // 验证码输入框
            BasicTextField(
                value = code,
                onValueChange = { code = it },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(
                    color = Color(0xFF323232),
                    fontSize = 16f.adaptSp(),
                    fontWeight = FontWeight.W400,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // Same placeholder pattern as the phone field: the hint shows only while
                        // no code has been entered.
                        if (code.isEmpty()) {
                            // The hint is drawn in the Box and is never part of the code value.
                            Text("输入短信验证码", color = Color(0xFFBDBDBD), fontSize = 14f.adaptSp())
                        } // end if
                        // Without this call the field would show only the hint and no typed
                        // digits.
                        innerTextField()
                    } // end Box
                },
            )
            // 倒计时
            if (countdown > 0) {
                // Keyed on countdown, so each decrement cancels this effect and launches a new
                // one. For example, 60 waits 1s and becomes 59, which relaunches and later gives
                // 58, down to 1 becoming 0. At 0 the if leaves composition and the ticking stops.
                LaunchedEffect(countdown) {
                    // If the page leaves composition during this wait, the effect is cancelled and
                    // no decrement happens.
                    delay(1000L)
                    // Writing the state triggers recomposition, which updates the "Ns" label and
                    // restarts the effect with the new key.
                    countdown -= 1
                }
            } // end if
            // 发送验证码按钮，倒计时中不可点击
            Text(
                text = if (countdown > 0) "${countdown}s" else "发送",
                modifier = Modifier
                    .padding(end = 16f.adaptWidth())
                    .clickable(
                        enabled = countdown == 0,
                        onClick = {
                            if (phone.isNotEmpty()) {
                                // Reached only when the label is enabled (countdown is 0) and the
                                // phone text is non-empty. The number is sent as typed, and the
                                // callback is empty, so nothing here reacts to the result.
                                viewModel.getSmsCode(phone, "upmember") {}
                                // The lock starts as soon as the request is issued, without
                                // waiting for the callback. The label then shows "60s" in grey and
                                // stays unclickable until the count reaches 0.
                                countdown = 60
                            } // end if
                        },
                    ),
                color = if (countdown > 0) Color(0xFFCCCCCC) else Color(0xFFF03D2F),
                fontSize = 14f.adaptSp(),
            ) // end Text
        } // end Row

        // ========== 分隔线 ==========
        Spacer(modifier = Modifier.padding(horizontal = 37f.adaptWidth(), vertical = 0.dp).fillMaxWidth().height(1f.adaptWidth()).background(Color(0xFFEEEEEE)))

        // ========== 提交绑定按钮 ==========
        Button(
            onClick = {
                if (phone.isNotEmpty() && code.isNotEmpty()) {
                    // This runs only when both fields are non-empty. Otherwise the click does
                    // nothing and the page stays open.
                    // The page is popped once the rebind succeeded; a refusal shows its message.
                    memberViewModel.editMemberPhone(phone, code) { navController.popBackStack() }
                } // end if
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 37f.adaptWidth(), vertical = 0.dp)
                .padding(top = 26f.adaptWidth())
                .height(44f.adaptWidth()),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFF03D2F),
            ),
        ) {
            // The button's only content; it is the sole action that sends phone and code together.
            Text(text = "绑定", color = Color.White, fontSize = 14f.adaptSp())
        }
    } // end Column
} // end ChangePhonePage
