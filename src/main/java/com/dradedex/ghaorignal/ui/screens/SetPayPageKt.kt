/*
 * Builds a settings screen where the user picks a payment-code image, requests an SMS code for the
 * given phone and submits both. The one composable keeps three remembered holders (image URL,
 * countdown seconds, typed code) and observes the member view model's payInfo flow. Helper effects
 * and actions defined elsewhere receive these holders instead of values, so they can read or
 * update them. On first composition setPayEffect runs; after that, each new payInfo value or type
 * change reruns setPayImageUrlEffect, and the submit button passes the current code and URL to
 * SubmitPayInfoAction.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * Both view models default to Hilt-provided instances, so callers pass only navigation, the type
 * and the phone to show; type 1 and 2 choose the WeChat and Alipay wording, and any other value
 * falls to the bank-card title.
 */
@Composable
fun SetPayPage(
    navController: NavHostController,
    type: Int,
    phone: String,
    memberViewModel: MemberViewModel = hiltViewModel(),
    loginViewModel: LoginViewModel = hiltViewModel()
) {
    // 状态定义
    val imageUrl = remember { mutableStateOf("") }
    // Seconds left before "send" can be tapped again; 0 means idle, and any positive value both
    // disables the send label and keeps the countdown effect below in composition.
    val countdown = remember { mutableIntStateOf(0) }

    // Holds the raw text typed into the code field; nothing here trims or checks its length before
    // it is handed to the submit action.
    val inputCode = remember { mutableStateOf("") }

    // Collected as State rather than delegated, so the State object itself can be handed to
    // setPayImageUrlEffect and read there.
    val response = memberViewModel.payInfo.collectAsState()

    // 图片选择器
    val pickImageLauncher = rememberLauncherForActivityResult(
        contract = androidx.activity.result.contract.ActivityResultContracts.GetContent(),
        onResult = PickImageCallback(memberViewModel, imageUrl)
    )

    // 初始化加载
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once when the page enters composition and is not restarted by
        // recomposition.
        setPayEffect(memberViewModel)
    }

    // 监听响应
    LaunchedEffect(response.value, type) {
        // Rekeyed on both the response and type, so a new payInfo emission or a different type
        // cancels the previous run and starts it again with the current values.
        setPayImageUrlEffect(type, imageUrl, response)
    }

    // 倒计时
    if (countdown.intValue > 0) {
        // The effect exists only while countdown is positive and is keyed on its value, so each
        // change cancels the running coroutine and starts resendCountdown afresh; when the value
        // reaches 0 the if drops it from composition.
        LaunchedEffect(countdown.intValue) {
            resendCountdown(countdown)
        }
    }

    // 标题
    val title = when(type) {
        // Example: type 3 falls to the else branch and gives the bank-card title.
        1 -> "设置微信"
        2 -> "设置支付宝"
        else -> "银行卡"
    }

    // 界面布局
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(WindowInsets.systemBars.asPaddingValues())
            .background(Color.White),
        horizontalAlignment = Alignment.Start
    ) {
        // 顶部导航栏
        TopBar(title)

        // 图片上传区域
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(15f.adaptWidth())
                .clickable { pickImageLauncher.launch("image/*") },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only type 1 produces the WeChat wording; every other type, including the bank-card
            // case, shows the Alipay wording here and in the upload prompt.
            Text(
                text = "${if(type==1) "微信" else "支付宝"}收款码",
                color = Color(0xFF323232),
                fontSize = 14f.adaptSp()
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty URL shows a red upload prompt; any non-empty value is loaded by Coil as
                // a 29-unit square thumbnail, cropped to fill it.
                if (imageUrl.value.isEmpty()) {
                    Text(
                        text = "上传${if(type==1) "微信" else "支付宝"}收款码",
                        color = Color(0xFFF03D2F),
                        fontSize = 14f.adaptSp()
                    )
                } else {
                    AsyncImage(
                        model = imageUrl.value,
                        contentDescription = null,
                        modifier = Modifier.size(29f.adaptWidth()),
                        contentScale = ContentScale.Crop
                    )
                }
                // The arrow sits after both branches, so it shows whether or not an image is set.
                Spacer(modifier = Modifier.width(8f.adaptWidth()))
                Image(
                    painter = painterResource(R.drawable.icon_arrow2),
                    contentDescription = null,
                    modifier = Modifier.size(18f.adaptWidth())
                )
            }
        }

        // 分割线
        Spacer(
            modifier = Modifier
                .padding(horizontal = 16f.adaptWidth())
                .height(1f.adaptWidth()).fillMaxWidth().background(Color(0xFFF5F5F5))
        )

        // 手机号显示
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(15f.adaptWidth()),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 86-unit width matches the code-row label below, so the phone and the input field
            // start at the same x position.
            Text(
                text = "登录手机",
                modifier = Modifier.width(86f.adaptWidth()),
                color = Color(0xFF323232),
                fontSize = 14f.adaptSp()
            )
            Text(
                text = phone,
                color = Color(0xFF323232),
                fontSize = 15f.adaptSp()
            )
        }

        // 分割线
        Spacer(
            modifier = Modifier
                .padding(horizontal = 16f.adaptWidth())
                .height(1f.adaptWidth()).fillMaxWidth().background(Color(0xFFF5F5F5))
        )

        // 验证码
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15f.adaptWidth()),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "验证码",
                modifier = Modifier.width(86f.adaptWidth()),
                color = Color(0xFF323232),
                fontSize = 14f.adaptSp()
            )
            // weight(1f) lets the input take all width left between the fixed-width label and the
            // send text.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The decoration box draws only the bare field, so there is no border, hint or
                // placeholder around the typed code.
                BasicTextField(
                    value = inputCode.value,
                    onValueChange = {
                        inputCode.value = it
                    },
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        innerTextField()
                    }
                )
            }
            // Shows remaining seconds such as "45s" in grey while counting, otherwise a red send
            // label; clicks are enabled only at exactly 0, which blocks repeat sends during a
            // countdown.
            Text(
                text = if(countdown.intValue>0) "${countdown.intValue}s" else "发送",
                modifier = Modifier.clickable(
                    enabled = countdown.intValue == 0
                ) {
                    // SendSmsFixedPhoneAction returns a function, and the trailing () calls it at
                    // once with the countdown holder so it can start the timer.
                    SendSmsFixedPhoneAction(loginViewModel, phone, countdown)()
                },
                color = if(countdown.intValue>0) Color(0xFFCCCCCC) else Color(0xFFF03D2F),
                fontSize = 15f.adaptSp()
            )
        }

        // 分割线
        Spacer(
            modifier = Modifier
                .padding(horizontal = 16f.adaptWidth())
                .height(1f.adaptWidth()).fillMaxWidth().background(Color(0xFFF5F5F5))
        )

        // 提交按钮
        Button(
            onClick = {
                SubmitPayInfoAction(memberViewModel, type, inputCode, imageUrl, navController)()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12f.adaptWidth(), vertical = 24f.adaptWidth()).height(40f.adaptWidth()),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F))
        ) {
            // The submit action is built per click with the state holders, so it reads the code
            // and image URL current at tap time.
            Text(
                text = "提交",
                color = Color.White,
                fontSize = 16f.adaptSp()
            )
        }
    }
}
