/*
 * Builds a bank card settings form as a Compose screen. It loads saved payment info from the
 * member view model and copies it into any of five fields that are still empty. A verification
 * code row sends a code through the login view model and runs a per-second resend countdown. The
 * submit button hands the raw state holders, not their values, to a submit helper, so the helper
 * reads whatever the fields hold when it runs. The reusable labelled input row with its divider is
 * defined in the same file.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.hilt.navigation.compose.hiltViewModel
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
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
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
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.WindowInsets
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import kotlinx.coroutines.delay

@Composable
fun SetBankPage(
    navController: NavHostController,
    phone: String,
    model: MemberViewModel = hiltViewModel(),
    model1: LoginViewModel = hiltViewModel()
) {
    // 状态
    val name = remember { mutableStateOf("") }; var accountName by name
    // Each field keeps its MutableState object next to a delegated var, so the object can be
    // passed to the send and submit helpers while the UI reads and writes the plain var.
    val card = remember { mutableStateOf("") }; var cardNumber by card
    val bankState = remember { mutableStateOf("") }; var bank by bankState
    val contactPhone = remember { mutableStateOf("") }; var mobile by contactPhone
    val provinceCity = remember { mutableStateOf("") }; var province by provinceCity
    val codeState = remember { mutableStateOf("") }; var code by codeState
    // Seconds left before another code may be sent; 0 means sending is allowed, and any value
    // above 0 starts the timer below.
    val resendSeconds = remember { mutableIntStateOf(0) }; var countdown by resendSeconds

    // 获取接口数据
    val setPayResponse by model.payInfo.collectAsState()
    // The Unit key runs this fetch once, when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.setPayInfo()
    }

    // 初始化
    LaunchedEffect(setPayResponse) {
        // Only fields still empty take the server value, so text typed before the response arrives
        // is kept. For example, if the name was already typed, only the card, bank, phone and
        // province fields are filled, and a null server field becomes an empty string.
        if (setPayResponse != null) {
            accountName = if(accountName == ""){(setPayResponse?.bank_name ?: "") ?: ""}else{accountName}
            cardNumber = if(cardNumber == ""){(setPayResponse?.bank_card ?: "") ?: ""}else{cardNumber}
            bank = if(bank == ""){(setPayResponse?.bank ?: "") ?: ""}else{bank}
            mobile = if(mobile == ""){(setPayResponse?.bank_phone ?: "") ?: ""}else{mobile}
            province = if(province == ""){(setPayResponse?.bank_address ?: "") ?: ""}else{province}
        }
    }

    // 验证码倒计时
    if (countdown > 0) {
        // Keyed on countdown, so each decrement restarts this effect. In practice the timer ticks
        // once per second: starting at 3 shows 3s, 2s, 1s, then the send label again. At 0 the
        // enclosing if drops the effect from composition.
        LaunchedEffect(countdown) {
            while (countdown > 0) {
                delay(1000)
                countdown--
            }
        }
    }

    // Insets padding is applied before the background, so the white fill sits inside the system
    // bar area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(WindowInsets.systemBars.asPaddingValues())
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar("设置银行卡")
        // 输入框区域
        RowItem(label = "姓名", value = accountName,
            onValueChange = { accountName = it },
            hint = "请输入您的姓名")
        RowItem(label = "卡号", value = cardNumber,
            onValueChange = { cardNumber = it },
            hint = "请输入您的银行卡号")
        RowItem(label = "银行", value = bank,
            onValueChange = { bank = it },
            hint = "请填写开户行银行")
        RowItem(label = "手机", value = mobile,
            onValueChange = { mobile = it },
            hint = "请联系手机号")
        RowItem(label = "开户省市", value = province,
            onValueChange = { province = it },
            hint = "填写开户省市（如广东省深圳市）")
        // 登录手机（只读）
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(adaptWidth(15f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "登录手机",
                color = Color(0xFF323232), fontSize = adaptSp(14f),
                modifier = Modifier.width(adaptWidth(86f)),
            )
            // The login phone comes from the caller and is only displayed here. It is also the
            // number the code is sent to.
            Text(
                text = phone,
                color = Color(0xFF323232), fontSize = adaptSp(15f)
            )
        }
        // Height comes before horizontal padding and background, so the grey line is 1 unit tall
        // and inset 16 units from each edge.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(1f))
                .padding(horizontal = adaptWidth(16f))
                .background(Color(0xFFF5F5F5))
        )
        // 验证码输入
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(adaptWidth(15f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "验证码",
                color = Color(0xFF323232), fontSize = adaptSp(14f),
                modifier = Modifier.width(adaptWidth(86f)),
            )
            // Unlike RowItem, this field has no hint text. Its weight lets it take the space
            // between the label and the send text.
            BasicTextField(
                value = code,
                onValueChange = { code = it },
                modifier = Modifier
                    .weight(1f),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box {
                        innerTextField()
                    }
                }
            )
            // Shows remaining seconds in grey while counting down, otherwise the red send label.
            Text(
                text = if (countdown > 0) "${countdown}s" else "发送",
                color = if (countdown > 0) Color(0xFFCCCCCC) else Color(0xFFF03D2F),
                fontSize = adaptSp(15f),
                modifier = Modifier
                    .clickable(enabled = countdown == 0) {
                        // The helper receives the countdown holder itself, so setting it above
                        // zero from there starts the timer and disables this click. The helper
                        // returns a function, which is invoked at once.
                        SetBankPageSendCode(model1, phone, resendSeconds)()
                    }
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(1f))
                .padding(horizontal = adaptWidth(16f))
                .background(Color(0xFFF5F5F5))
        )
        // State holders are passed rather than values, so the submit helper sees the latest text,
        // including prefilled values. It also gets the nav controller for navigation.
        Button(
            onClick = {
                SetBankPageSubmit(model, codeState, bankState, provinceCity, card, name, contactPhone, navController)()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = adaptWidth(12f), vertical = adaptWidth(24f))
                .height(adaptWidth(40f)),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F))
        ) {
            Text(text = stringResource(R.string.submit))
        }
    }
}
/**
 * Draws a fixed-width label beside a single-line text field, then a divider. The hint appears only
 * while the value is empty. The caller owns the value and applies each edit through onValueChange.
 */
@Composable
fun RowItem(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    hint: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(adaptWidth(15f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = Color(0xFF323232), fontSize = adaptSp(14f),
            modifier = Modifier.width(adaptWidth(86f)),

            )
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            singleLine = true,
            // 内容为空时显示提示文字
            decorationBox = { innerTextField ->
                Box {
                    // The Box stacks the hint under the editable text, and the hint disappears as
                    // soon as one character is entered.
                    if (value.isEmpty()) {
                        Text(text = hint)
                    }
                    innerTextField()
                }
            }
        )
    }
    // Emitted after the Row, so each RowItem adds two children to the caller's column.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(adaptWidth(1f))
            .padding(horizontal = adaptWidth(16f))
            .background(Color(0xFFF5F5F5))
    )
}
