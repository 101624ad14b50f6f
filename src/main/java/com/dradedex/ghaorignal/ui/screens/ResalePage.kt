/*
 * Shows a resale quote for one order and, after a payment password, submits the resale. The page
 * starts a quote request for orderId and num. It reads the result from the view model's
 * serviceCharge flow, which is null until the quote arrives. The confirm button opens a password
 * dialog, and the dialog's confirm action goes to PasswordSubmitHandler with the same view model,
 * order id, quantity and navigation controller. The dialog's visibility and the typed password
 * live in two remembered states that the button, the dialog and the submit handler all share.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

/**
 * 转售: num units of a stock order go on sale. Shows the quote (lot price, service charge, expected
 * profit, balance); 确认 asks for the payment password, then the listing is made and its service
 * charge paid from the balance.
 */
@Composable
fun ResalePage(
    navController: NavHostController,
    num: String,
    orderId: String,
    orderViewModel: OrderViewModel = hiltViewModel()
) {
    // While charge is null, every field below falls back to an empty string, except the quantity,
    // which falls back to num.
    val charge by orderViewModel.serviceCharge.collectAsState()
    // remember keeps these two values across recomposition. The button resets them, and the dialog
    // and its submit handler read and change them.
    val showDialog = remember { mutableStateOf(false) }
    val password = remember { mutableStateOf("") }

    // The request runs on first composition and again whenever orderId or num changes. Compose
    // cancels the previous run when a key changes.
    LaunchedEffect(orderId, num) {
        serviceChargeAction(orderViewModel, orderId, num)
    }

    // Padding by the system bar insets keeps the content clear of the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5))
            .padding(WindowInsets.systemBars.asPaddingValues())
    ) {
        TopBar(title = "转售")
        Column(
            Modifier
                .padding(adaptWidth(12f))
                .fillMaxWidth()
                .clip(RoundedCornerShape(adaptWidth(8f)))
                .background(Color.White)
                .padding(adaptWidth(12f))
        ) {
            Row {
                AsyncImage(
                    model = charge?.goods_image,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(adaptWidth(60f)).clip(RoundedCornerShape(adaptWidth(5f)))
                )
                Column(Modifier.padding(start = adaptWidth(10f))) {
                    Text(charge?.goods_name ?: "", fontSize = adaptSp(14f), color = Color(0xFF323232))
                    // The server's goods_num wins once the quote has loaded. Before that the
                    // route's num is shown, for example "转售数量：3" when num is "3".
                    Text("转售数量：${charge?.goods_num ?: num}", fontSize = adaptSp(12f), color = Color(0xFF999999))
                }
            }
            Spacer(Modifier.height(adaptWidth(10f)))
            // The ￥ prefix is always added, so a row shows a lone "￥" until the quote arrives.
            ResaleRow("商品成本", "￥${charge?.total_goods_price ?: ""}")
            ResaleRow("寄售价格", "￥${charge?.total_consignment_goods_price ?: ""}")
            ResaleRow("服务费", "￥${charge?.e_price ?: ""}")
            ResaleRow("预计收益", "￥${charge?.profit_price ?: ""}")
            ResaleRow("账户余额", "￥${charge?.member_amount ?: ""}")
        }
        // This weighted spacer takes the leftover height, which pins the button to the bottom of
        // the screen.
        Spacer(Modifier.weight(1f))
        // The password is cleared before the dialog opens, so each attempt starts empty. The
        // button stays disabled while charge is null, so the dialog cannot open without a quote.
        Button(
            onClick = {
                password.value = ""
                showDialog.value = true
            },
            enabled = charge != null,
            modifier = Modifier
                .padding(adaptWidth(16f))
                .fillMaxWidth()
                .height(adaptWidth(44f)),
            shape = RoundedCornerShape(adaptWidth(22f)),
            colors = ButtonDefaults.buttonColors(containerColor = HanaPrimary),
            content = ResalePageLambda4
        )
    }

    // The dialog exists only while showDialog is true, and dismissing it sets the flag back to
    // false. It shows the service charge e_price as the amount and accepts at most 6 digits.
    if (showDialog.value) {
        Dialog(onDismissRequest = { showDialog.value = false }) {
            PasswordDialogContent(
                amount = charge?.e_price ?: "",
                passwordState = password,
                maxLength = 6,
                onConfirm = PasswordSubmitHandler(orderViewModel, showDialog, orderId, num, navController),
                onForgetPassword = { navController.navigate("paymentPwd") },
                keyboardController = LocalSoftwareKeyboardController.current
            )
        }
    }
}

/**
 * Puts the label at the left edge and the value at the right edge of one full-width line.
 */
@Composable
private fun ResaleRow(label: String, value: String) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = adaptWidth(4f)),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(label, fontSize = adaptSp(13f), color = Color(0xFF666666))
        Text(value, fontSize = adaptSp(13f), color = Color(0xFF323232))
    }
}
