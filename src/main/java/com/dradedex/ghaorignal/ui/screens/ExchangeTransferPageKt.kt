/*
 * Builds a form for moving an exchange amount to another phone: it shows the transfer type and
 * login phone read-only and has editable fields for the target phone, the amount and a
 * verification code. Remembered state holds the field values and the resend countdown, and the
 * member details flow from memberVm is collected so that its phone can fill in the target field.
 * Clicks hand these state holders, not their current values, to the SendCodeAction and
 * SubmitAction objects, so those objects can read or set the live values.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import kotlinx.coroutines.delay

/**
 * phone is shown read-only and passed to code sending, type is shown and passed to submit,
 * amountStr seeds the amount field, and orderId goes to both the refresh effect and submit.
 */
@Composable
fun ExchangeTransferPage(
    navController: NavHostController,
    phone: String,
    type: String,
    amountStr: String,
    orderId: String,
    loginVm: LoginViewModel = hiltViewModel(),
    memberVm: MemberViewModel = hiltViewModel()
) {
    // The app-wide view model is scoped to the hosting activity
    val appVm: AppViewModel = viewModel(LocalContext.current as ComponentActivity)

    // Each value is kept as a holder for passing to actions and as a delegated var for reading and
    // writing here.
    val targetPhone = remember { mutableStateOf("") }; var transferPhone by targetPhone
    // amountStr is read only on the first composition, so a later change to the argument does not
    // reset what the user typed.
    val amount = remember { mutableStateOf(amountStr) }; var transferAmount by amount
    val code = remember { mutableStateOf("") }; var verifyCode by code
    val resendSeconds = remember { mutableIntStateOf(0) }; var countdown by resendSeconds
    // otherDetails can be null, which is why the phone is read through a safe call below.
    val otherDetailsResponse = memberVm.otherDetailsResponse.collectAsState(); val otherDetails by otherDetailsResponse

    // Ticks the resend countdown down once per second
    if (countdown > 0) {
        // The key is the countdown itself, so each decrement restarts the effect, and 60 becomes
        // 59 after a second, then 58, until 0 ends the if and the timer stops.
        LaunchedEffect(countdown) {
            delay(1000)
            countdown -= 1
        }
    }
    val phoneValue = otherDetails?.phone
    // Reruns whenever the details phone changes and overwrites the target field, writing an empty
    // string when the phone is null.
    LaunchedEffect(phoneValue) { transferPhone = phoneValue ?: "" }
    // Keyed on Unit, this runs once when the screen enters composition; a later orderId change
    // does not run it again.
    LaunchedEffect(Unit) { OrderRefreshEffect(orderId, memberVm)() }

    // The insets padding comes before background, so the white fill covers only the area inside
    // the system bars.
    Column(modifier = Modifier.fillMaxSize()
        .padding(WindowInsets.systemBars.asPaddingValues())
        .background(Color.White)
    ) {
        TopBar("兑换金转账")
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().height(adaptWidth(56.0f)).padding(horizontal = adaptWidth(15.0f), vertical = 0.dp)) {
            Text("转账类型", fontSize = adaptSp(14.0f), color = Color(0xFF323232), modifier = Modifier.width(adaptWidth(100.0f)))
            Text(type, fontSize = adaptSp(15.0f), color = Color(0xFF323232))
        }
        LineDivider()
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().height(adaptWidth(56.0f)).padding(horizontal = adaptWidth(15.0f), vertical = 0.dp)) {
            Text("转账对方手机", fontSize = adaptSp(14.0f), color = Color(0xFF323232), modifier = Modifier.width(adaptWidth(100.0f)))
            // The number keyboard is only a hint; onValueChange still accepts any text, including
            // pasted non-digits.
            BasicTextField(value = transferPhone, onValueChange = { transferPhone = it }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                decorationBox = { inner ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The hint is drawn only while the field is empty and sits in the same Row
                        // before the input.
                        if (transferPhone.isEmpty()) Text("输入对方手机号")
                        inner()
                    }
                })
        }
        LineDivider()
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().height(adaptWidth(56.0f)).padding(horizontal = adaptWidth(15.0f), vertical = 0.dp)) {
            Text("转账兑换金额", fontSize = adaptSp(14.0f), color = Color(0xFF323232), modifier = Modifier.width(adaptWidth(100.0f)))
            // Edits are kept only if they give a positive integer with no leading zero or an empty
            // field; "12" and "" pass, "0" and "012" are dropped and the old value stays.
            BasicTextField(value = transferAmount, onValueChange = { if (it.matches(Regex("^[1-9]\\d*$")) or (it == "")) transferAmount = it }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                decorationBox = { inner ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (transferAmount.isEmpty()) Text("输入兑换金数量")
                        inner()
                    }
                })
        }
        LineDivider()
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().height(adaptWidth(56.0f)).padding(horizontal = adaptWidth(15.0f), vertical = 0.dp)) {
            Text("登录手机", fontSize = adaptSp(14.0f), color = Color(0xFF323232), modifier = Modifier.width(adaptWidth(100.0f)))
            Text(phone, fontSize = adaptSp(15.0f), color = Color(0xFF323232))
        }
        LineDivider()
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().height(adaptWidth(56.0f)).padding(horizontal = adaptWidth(15.0f), vertical = 0.dp)) {
            Text("验证码", fontSize = adaptSp(14.0f), color = Color(0xFF323232), modifier = Modifier.width(adaptWidth(100.0f)))
            // weight(1f) gives the field the rest of the row, so the send label stays at the right
            // end.
            BasicTextField(value = verifyCode, onValueChange = { verifyCode = it }, modifier = Modifier.weight(1f), singleLine = true,
                decorationBox = { inner ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (verifyCode.isEmpty()) Text("验证码")
                        inner()
                    }
                })
            // While countdown is above zero this shows the seconds left in grey and does not
            // respond to clicks; at 0 it shows the red send label again.
            Text(
                if (countdown > 0) "${countdown}s" else "发送",
                color = if (countdown > 0) Color(0xFFCCCCCC) else Color(0xFFF03D2F),
                fontSize = adaptSp(15.0f),
                modifier = Modifier.padding(start = adaptWidth(10.0f)).clickable(enabled = countdown == 0) {
                    // A new action object is built and invoked on each click, and it receives the
                    // countdown holder itself.
                    SendCodeAction(loginVm, phone, resendSeconds)()
                }
            )
        }
        // The Button below passes the Column scope and the live state holders to a new
        // SubmitAction, which is invoked on each click.
        Spacer(Modifier.height(adaptWidth(24.0f)))
        // A refund (转账退款) sends the order id with the amount; every other type is a plain
        // transfer of the typed amount.
        Button(
            onClick = {
                SubmitAction(type, this@Column, memberVm, otherDetailsResponse, orderId, targetPhone, code, amount, appVm, navController)()
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = adaptWidth(15.0f), vertical = 0.dp).height(adaptWidth(44.0f)),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F))
        ) { Text("下一步", color = Color.White) }
    }
}

/**
 * Draws a separator with the same 15-unit horizontal inset as the form rows.
 */
@Composable
fun LineDivider() {
    // Padding comes before background, so the grey line is inset on both sides instead of spanning
    // the full width.
    Spacer(Modifier.fillMaxWidth().height(adaptWidth(1.0f)).padding(horizontal = adaptWidth(15.0f), vertical = 0.dp).background(Color(0xFFF5F5F5)))
}
