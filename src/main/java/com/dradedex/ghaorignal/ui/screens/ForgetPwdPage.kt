/*
 * A forgot-password screen with a phone field behind a fixed +86 prefix, a verification-code field
 * with a send label, and a submit button. Three remembered state holders carry the input: phone
 * and code feed the two text fields, and countdown drives the send label's text, colour and
 * clickability as well as a LaunchedEffect that calls countdownTick. Tapping send builds a
 * SendCodeFromStateAction from the view model, phone and countdown and invokes it at once. The
 * button's click goes to a FindPasswordAction built from the view model, both text states and the
 * nav controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

@Composable
fun ForgetPwdPage(navController: NavHostController, model: LoginViewModel = hiltViewModel()) {
    // These use remember rather than rememberSaveable, so typed text and the countdown survive
    // recomposition but not a configuration change that recreates the composition.
    val phone = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    // Zero means idle and sending is allowed. Any positive value disables the send label and shows
    // it as seconds.
    val countdown = remember { mutableStateOf(0) }

    // Padding by the system bar insets keeps the top bar and fields out from under the status and
    // navigation bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues())
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            TopBar(title = "忘记密码")
            Spacer(modifier = Modifier.height(29f.adaptWidth()))

            // Restarts on every tick while the countdown is running
            if (countdown.value > 0) {
                // Once countdown drops to zero, the enclosing if removes this effect from
                // composition, which cancels its coroutine. No tick runs while idle.
                LaunchedEffect(countdown.value) {
                    // This receiver is the effect's own CoroutineScope, which is cancelled
                    // whenever the key value changes.
                    countdownTick(this, countdown)
                }
            }

            // Phone input
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 37f.adaptWidth())
                    .height(34f.adaptWidth()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "+86",
                    modifier = Modifier.width(35f.adaptWidth()),
                    color = Color(0xff323232),
                    fontSize = 14f.adaptSp()
                )
                // Padding comes before width and background, so the grey fill covers only the
                // 1-unit line. The 23-unit end padding stays an unpainted gap, and the divider
                // takes 24 adapted units of the row.
                Spacer(
                    modifier = Modifier
                        .padding(end = 23f.adaptWidth())
                        .width(1f.adaptWidth())
                        .height(16f.adaptWidth())
                        .background(Color(0xffeeeeee))
                )
                // weight(1f) gives the field whatever width the row has left after the 35-unit
                // prefix and the 24-unit divider. The decoration box is handed the whole phone
                // state holder, not just its text.
                BasicTextField(
                    value = phone.value,
                    onValueChange = { phone.value = it },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(
                        color = Color(0xff323232),
                        fontSize = 16f.adaptSp(),
                        fontWeight = FontWeight.W400
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    decorationBox = { innerTextField -> PhoneDecorationBox(phone, innerTextField) }
                )
            }
            // Horizontal padding is applied before background, so the underline is inset 37 units
            // on each side rather than running edge to edge.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 37f.adaptWidth())
                    .fillMaxWidth()
                    .height(1f.adaptWidth())
                    .background(Color(0xffeeeeee))
            )

            // Code input
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 37f.adaptWidth())
                    .padding(top = 29f.adaptWidth())
                    .height(34f.adaptWidth()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "验证码",
                    color = Color(0xff323232),
                    fontSize = 14f.adaptSp()
                )
                Spacer(modifier = Modifier.width(14f.adaptWidth()))
                // Row measures the unweighted label, spacer and send text first, so this weighted
                // field gets only the width that remains. It uses the phone keyboard so that only
                // digits are offered.
                BasicTextField(
                    value = code.value,
                    onValueChange = { code.value = it },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(
                        color = Color(0xff323232),
                        fontSize = 16f.adaptSp(),
                        fontWeight = FontWeight.W400
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    decorationBox = { innerTextField -> CodeDecorationBox(code, innerTextField) }
                )
                // For example, countdown 45 gives the grey label "45s", while 0 gives the red send
                // label.
                val sendText = if (countdown.value > 0) "${countdown.value}s" else "发送"
                Text(
                    text = sendText,
                    color = if (countdown.value > 0) Color(0xffcccccc) else Color(0xfff03d2f),
                    fontSize = 14f.adaptSp(),
                    modifier = Modifier
                        .padding(end = 16f.adaptWidth())
                        .clickable(enabled = countdown.value == 0) {
                            // The action object is constructed anew on every tap and invoked
                            // immediately. Because clickable is disabled while countdown is above
                            // zero, taps during a running countdown never reach this line.
                            SendCodeFromStateAction(model, phone, countdown)()
                        }
                )
            }
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 37f.adaptWidth())
                    .fillMaxWidth()
                    .height(1f.adaptWidth())
                    .background(Color(0xffeeeeee))
            )

            // The action is built during composition and is given the state holders rather than
            // their current strings. It is rebuilt on every recomposition of this scope.
            Button(
                onClick = FindPasswordAction(model, phone, code, navController),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 37f.adaptWidth())
                    .padding(top = 26f.adaptWidth())
                    .height(44f.adaptWidth()),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xfff03d2f)
                ),
                content = { ForgetPwdPageComposables.content(this, currentComposer, 0) }
            )
        }
    }
}
