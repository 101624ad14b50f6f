/*
 * Builds a registration form screen in Jetpack Compose. RegisterItemLayout draws one labelled
 * input row with a divider under it, and RegisterPage stacks these rows for identity, phone, SMS
 * code, password and invitation code. Each field's text lives in remembered state on RegisterPage;
 * typing writes to that state, and the register button reads it. On first composition an
 * invitation code may be fetched. Sending an SMS code starts a 60 second countdown that blocks
 * resending until it ends.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel
import kotlinx.coroutines.delay

/**
 * Lays out one form row: the label takes 1 of 3.6 weight units, about 28% of the width, and the
 * field takes 2.6, about 72%. A null keyboardOptions falls back to KeyboardOptions.Default, and
 * isPassword masks the text with PasswordVisualTransformation.
 */
@Composable
fun RegisterItemLayout(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    isPassword: Boolean = false,
    keyboardOptions: KeyboardOptions? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16f.adaptWidth()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(53f.adaptWidth()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                label,
                Modifier.weight(1f),
                color = Color(0xFF323232),
                fontSize = 14f.adaptSp()
            )
            val textStyle = TextStyle(
                color = Color(0xFF323232),
                fontSize = 16f.adaptSp(),
                fontWeight = FontWeight.W400,
            )
            val visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None
            val keyboard = keyboardOptions ?: KeyboardOptions.Default
            // The field is controlled, so it shows only the value the caller passes back;
            // onValueChange must write that state, or typing has no visible effect.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.weight(2.6f),
                textStyle = textStyle,
                keyboardOptions = keyboard,
                singleLine = true,
                visualTransformation = visualTransformation,
                decorationBox = { inner ->
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Show the placeholder while the field is empty
                        if (value.isEmpty()) {
                            Text(
                                placeholder,
                                color = Color(0xFF544F4A),
                                fontSize = 16f.adaptSp()
                            )
                        }
                        // The inner field is drawn after the placeholder, so the cursor and typed
                        // text sit on top of it.
                        inner()
                    }
                }
            )
        }
        // A 1-unit light grey line under each row acts as the divider.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1f.adaptWidth())
                .background(Color(0xFFF5F5F5))
        )
    }
}

/**
 * Keeps each field in remember state, which survives recomposition but not a configuration change.
 * Checks the input locally, then asks the view model to register, and navigates back once the view
 * model runs the callback.
 */
@Composable
fun RegisterPage(
    navController: NavHostController,
    memberId: String,
    model: LoginViewModel = hiltViewModel()
) {
    var name by remember { mutableStateOf("") }
    var idCard by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var pwd by remember { mutableStateOf("") }
    var repeatPwd by remember { mutableStateOf("") }
    var invite by remember { mutableStateOf("") }
    // 0 means no countdown is running; a positive value is the number of seconds left before the
    // send button works again.
    var countdown by remember { mutableIntStateOf(0) }

    // The Unit key runs this once when the page enters composition. It skips a blank memberId or
    // "0", and any code returned fills the invite field, which the user can still edit.
    LaunchedEffect(Unit) {
        if (memberId.isNotBlank() && memberId != "0") {
            model.getInvitationCode(memberId) { code ->
                invite = code
            }
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar("注册")
            // Tick the resend countdown down while it is running
            if (countdown > 0) {
                // Keyed on countdown, so each decrement restarts the effect, giving one tick per
                // second: for example 60 becomes 59 after one second, down to 0. At 0 the if
                // removes the effect and the ticking stops.
                LaunchedEffect(countdown) {
                    delay(1000)
                    countdown--
                }
            }
            RegisterItemLayout("姓名", name, { name = it }, "请输入姓名")
            RegisterItemLayout("身份证号", idCard, { idCard = it }, "请输入身份证号")
            RegisterItemLayout(
                "手机号",
                phone,
                { phone = it },
                "请输入手机号",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            Box(contentAlignment = Alignment.CenterEnd) {
                RegisterItemLayout(
                    "验证码",
                    code,
                    { code = it },
                    "请输入验证码",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                // Shows the seconds left while counting, such as "42s", and the send label
                // otherwise. Clicks are disabled while counting, and a blank phone number is
                // ignored.
                Text(
                    if (countdown > 0) "${countdown}s" else "发送",
                    Modifier
                        .padding(end = 16f.adaptWidth())
                        .clickable(enabled = countdown == 0) {
                            if (phone.isBlank()) return@clickable
                            // The countdown is set only inside the callback, so it starts only if
                            // the view model invokes it; "register" is passed as the second
                            // argument with the phone number.
                            model.getSmsCode(phone, "register") {
                                    countdown = 60
                            }
                        },
                    color = if (countdown > 0) Color(0xFFCCCCCC) else Color(0xFFF03D2F),
                    fontSize = 14f.adaptSp()
                )
            }
            RegisterItemLayout("密码", pwd, { pwd = it }, "请输入密码", true)
            RegisterItemLayout("重复密码", repeatPwd, { repeatPwd = it }, "请重复输入密码", true)
            // This field may already hold the code fetched by the LaunchedEffect above.
            RegisterItemLayout("邀请码", invite, { invite = it }, "请输入邀请码（必填）")
            // Checks run in order: ID number, phone, code and password must be non-blank, and the
            // two passwords must match. Name and invite are not checked. Any failed check returns
            // without a message.
            Button(
                onClick = register@{
                    if (idCard.isBlank()) return@register
                    if (phone.isBlank()) return@register
                    if (code.isBlank()) return@register
                    if (pwd.isBlank()) return@register
                    if (pwd != repeatPwd) return@register
                    // Both pwd and repeatPwd are passed even though they are already known to
                    // match; the callback pops this page off the back stack.
                    model.register(idCard, code, pwd, repeatPwd, phone, name, invite) {
                            // On failure the page stays as it is.
                            navController.popBackStack()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16f.adaptWidth())
                    .padding(24f.adaptWidth())
                    .height(44f.adaptWidth()),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F))
            ) {
                Text(
                    text = "立即注册",
                    fontSize = 15f.adaptSp()
                )
            }
        }
    }
}
