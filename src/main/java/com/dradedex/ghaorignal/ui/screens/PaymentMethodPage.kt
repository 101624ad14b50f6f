/*
 * Renders the payout methods screen: a top bar titled "收款方式" above a scrolling list of the PayBean
 * records published by MemberViewModel.payRecord. PaymentMethodPage starts the load through
 * PaymentMethodPageEffect once, when the page is first shown, then collects the list and chooses a
 * row layout for each item by its type field. Types 1 and 2 go to PaymentMethodItem, with an
 * action built from that row's bean, and every other type goes to BankMethodItem, with an action
 * built only from the navigation controller and phone. Both row layouts use OutlinedRedButton for
 * their "设置" (set) control and end with the same grey band as a separator.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.PayBean
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * Bank card row. The upper part shows user_name and a fixed card image, and the lower part shows
 * the card number and the set button; both parts use type_name as their label. An empty name or
 * card string is shown as one of the "未设置" (not set) placeholders, so the line is never blank.
 */
@Composable
fun BankMethodItem(
    payBean: PayBean,
    onSetting: () -> Unit
){
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = adaptWidth(15f))) {
            // Top alignment keeps the 47-unit image level with the label instead of centring it
            // against the two-line text column.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = adaptWidth(14f)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column {
                    Text(text = payBean.type_name, color = Color(0xFF999999), fontSize = 12.sp)
                    Spacer(modifier = Modifier.height(adaptWidth(10f)))
                    Text(
                        text = if (payBean.user_name == "") "未设置" else payBean.user_name,
                        color = Color(0xFF323232),
                        fontSize = 14.sp
                    )
                }
                Image(
                    painterResource(id = R.drawable.app2),
                    contentDescription = null,
                    modifier = Modifier.size(adaptWidth(47f)),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.height(adaptWidth(20f)))
            // Bottom alignment lines the button up with the card number text rather than with the
            // label above it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = adaptWidth(14f)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                Column {
                    Text(text = payBean.type_name, color = Color(0xFF999999), fontSize = 12.sp)
                    Spacer(modifier = Modifier.height(adaptWidth(10f)))
                    Text(
                        text = if (payBean.card == "") "未设置银行卡账户" else payBean.card,
                        color = Color(0xFF323232),
                        fontSize = 14.sp
                    )
                }

                // onSetting is passed through unchanged, so pressing the button runs whatever
                // handler the caller built for this row.
                OutlinedRedButton("设置", onSetting)
            }
            // A full-width 5-unit strip in F5F5F5, drawn after the white content, forms the gap
            // between this row and the next.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(adaptWidth(5f))
                    .background(Color(0xFFF5F5F5))
            )
        }
    }
}
/**
 * Pill-shaped button with a transparent fill, so only the red outline and red text show against
 * the white row. RoundedCornerShape(50) means a 50% corner radius, which fully rounds each short
 * end.
 */
@Composable
fun OutlinedRedButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = Color(0xFFF03D2F)),
        shape = RoundedCornerShape(50),
        border = BorderStroke(adaptWidth(1f), Color(0xFFF03D2F)), // 红色描边
        contentPadding = PaddingValues(horizontal = adaptWidth(22f), vertical = adaptWidth(2f)),
        elevation = ButtonDefaults.buttonElevation(0.dp),
    ) {
        Minus400Text(text, fontSize = 12.sp)
    }
}
/**
 * Layout for methods of type 1 and 2: the label sits on the left, and on the right a logo is
 * stacked above the set button.
 */
@Composable
fun PaymentMethodItem(payBean: PayBean, onSetting: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = adaptWidth(15f))) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(adaptWidth(15f)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = payBean.type_name, color = Color(0xFF999999), fontSize = 12.sp)
            Column(horizontalAlignment = Alignment.End) {
                Image(
                    painterResource(id = if(payBean.type == 1)R.drawable.wechat_pay else R.drawable.app1),
                    contentDescription = null,
                    modifier = Modifier.size(adaptWidth(47f)),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.height(adaptWidth(20f)))
                OutlinedRedButton("设置", onSetting)
            }

        }
        // Same grey separator as the bank row, so both layouts stack with an even break between
        // items.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(5f))
                .background(Color(0xFFF5F5F5))
        )
    }

}

@Composable
fun PaymentMethodPage(navController: NavHostController,phone:String,model:MemberViewModel = hiltViewModel()) {
    // payRecord is collected as a StateFlow, so the first frame uses its current value and each
    // new emission recomposes the list.
    val state by model.payRecord.collectAsState()
    // Keyed on Unit, so the pay list is requested once when the page enters composition and is
    // not repeated on recomposition.
    LaunchedEffect(Unit) {
        PaymentMethodPageEffect(model)
    }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .padding(WindowInsets.systemBars.asPaddingValues())) {
        TopBar("收款方式")
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // While the list is null it stays empty; rows appear once the view
            // model publishes a result.
            state?.let {
                items(it){
                    // WeChat (1) and Alipay (2) use the generic layout and open the QR form; every
                    // other type uses the bank card layout and opens the bank form.
                    if(it.type != 1 && it.type != 2){
                        Column {
                            // Bank rows get an orange heading and the pay branch gets a green one,
                            // so the colour marks which kind of method follows.
                            Minus500Text(it.type_name, fontSize = 12.sp,modifier = Modifier.padding(horizontal = adaptWidth(14f)), color = Color(0xffffa854))
                            // PaymentMethodSetBankAction is evaluated during composition, and its
                            // result becomes the click handler. It receives only the controller
                            // and phone, not this row's bean.
                            BankMethodItem(it, PaymentMethodSetBankAction(navController, phone))
                        }
                    }
                    else {
                        Column {
                            Minus500Text(it.type_name, fontSize = 12.sp,modifier = Modifier.padding(horizontal = adaptWidth(14f)), color = Color(0xff27c998))
                            // Unlike the bank branch, the pay action is built with the current
                            // bean, so the handler it returns can be tied to this row's method.
                            PaymentMethodItem(it, PaymentMethodSetPayAction(navController, it, phone))
                        }
                    }

                }
            }
        }
    }
}
