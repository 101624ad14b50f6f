/*
 * Shows a transfer form for one team member. The page asks the view model to load that member's
 * detail by memberId and watches its teamMember flow for the payee line. It keeps the typed amount
 * and the dialog-open flag in remembered state. The submit button only sets the flag, and the
 * PasswordInputDialog drawn while the flag is set gets the current amount and the actions that act
 * on it. TransferPageDraft makes the same detail request through a view model passed in by its
 * caller rather than one taken from Hilt.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.hilt.navigation.compose.hiltViewModel
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * memberId is the key for the detail load. model defaults to the MemberViewModel that
 * hiltViewModel gives for the current ViewModelStoreOwner, so recompositions keep the same
 * instance.
 */
@Composable
fun TransferPage(navController: NavHostController, memberId: String, model: MemberViewModel = hiltViewModel()) {
    // 转账
    val memberState = model.teamMember.collectAsState()
    // Holds the raw text the user typed. The page converts nothing and hands this String to the
    // dialog as it stands, so typing 12.5 passes "12.5".
    val amountState = remember { mutableStateOf("") }

    // The load runs once for each distinct memberId. Recompositions do not repeat it, but a new
    // memberId cancels the running effect and loads again.
    LaunchedEffect(memberId) { model.getTeamMemberDetail(memberId) }

    // Only the submit button sets this flag, and it is cleared either by dismissing the dialog or
    // by one of the dialog's actions. While it is false, no dialog is composed.
    val dialogOpenState = remember { mutableStateOf(false) }

    if(dialogOpenState.value) {
        // The transfer runs only from this dialog. On confirm the dialog closes, the password is
        // verified and the page is left only when the transfer succeeds. 忘记密码 opens the
        // payment-password page, while dismiss just closes the dialog and keeps the typed amount.
        PasswordInputDialog(
            amount = amountState.value,
            onConfirm = PasswordConfirmedAction(model, dialogOpenState, memberId, amountState, navController),
            onCancel = OpenPaymentPasswordAction(navController, dialogOpenState),
            onDismiss = { dialogOpenState.value = false }
        )
    }

    // Read once per recomposition, so the payee texts below follow each new value the flow emits.
    val member = memberState.value

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // title
        TopBar(title= "代充")
        
        // The inner column gives the form horizontal insets of 12 through adaptWidth. The title
        // bar above stays full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12f.adaptWidth, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 收款人
            Row(
                modifier = Modifier.padding(vertical = 18f.adaptWidth),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label, nickname and identity_name sit in one row and are centred vertically.
                Text(text = "收款人:", color= Color(0xFF323232), fontSize = 15f.adaptSp, fontWeight= FontWeight.SemiBold)
                // Falls back to "--" while member or nickName is null. A null member therefore
                // renders the whole line as "收款人:--(--)".
                Text(text = member?.nickName ?: "--", color= Color(0xFF323232), fontSize = 15f.adaptSp)
                Text(text = "(${member?.identity_name ?: "--"})", color= Color(0xFFD61B30), fontSize = 15f.adaptSp)
            }

            // 分隔线
            Spacer(modifier = Modifier.fillMaxWidth().height(1f.adaptWidth).background(Color(0xFFF8F8F8)))
            Spacer(modifier = Modifier.height(14f.adaptWidth))
            
            // 转账金额
            Text(text = "转账金额", color= Color(0xFF323232), fontSize = 13f.adaptSp)
            Spacer(modifier = Modifier.height(15f.adaptWidth))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(text = "¥", modifier = Modifier.padding(top = 7f.adaptWidth), color= Color(0xFF323232), fontSize= 13f.adaptSp, fontWeight= FontWeight.SemiBold)
                // The field shows amountState and replaces it on every keystroke. decorationBox
                // draws only the inner text field, so there is no border or placeholder.
                // KeyboardType.Number only chooses the soft keyboard layout, and the field itself
                // does not filter what is entered.
                BasicTextField(
                    value = amountState.value,
                    onValueChange = { amountState.value = it },
                    modifier = Modifier.padding(start = 10f.adaptWidth, top = 4f.adaptWidth),
                    textStyle = TextStyle(
                        color = Color(0xFF323232),
                        fontSize = 16f.adaptSp
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    decorationBox = { innerTextField -> innerTextField() }
                )
            }

            Spacer(modifier = Modifier.height(10f.adaptWidth))
            Spacer(modifier = Modifier.fillMaxWidth().height(1f.adaptWidth).background(Color(0xFFF8F8F8)))
            Spacer(modifier = Modifier.height(25f.adaptWidth))
            
            // Pressing submit makes no check on the amount. It only opens the password dialog,
            // which then receives whatever amountState holds at that moment, even an empty string.
            Button(
                onClick = { dialogOpenState.value = true },
                modifier = Modifier.fillMaxWidth().height(44f.adaptWidth),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF7403E)
                ),
                shape = RoundedCornerShape(4f.adaptWidth),
            ) {
                Text("提交", fontSize = 15f.adaptSp)
            }
        }
    }
}

/**
 * Unfinished second version of the transfer page: it only logs the id and loads the member
 * detail, and draws nothing. The route uses TransferPage.
 */
@Composable
fun TransferPageDraft(
    navController: NavHostController,
    memberId:String,
    memberViewModel: MemberViewModel
) {
    // 打印memberId
    Log.d("TransferPage", "memberId=${memberId}")

    var inputText by remember { mutableStateOf("") }
    var showDialog by remember { mutableStateOf(false) }

    // 获取成员详情
    val detail by memberViewModel.teamMember.collectAsState()

    // memberId 非空时加载成员详情
    LaunchedEffect(memberId) {
        // isBlank also skips ids made only of whitespace, such as " ", so no detail request is
        // made for them.
        if (!memberId.isBlank()) {
            memberViewModel.getTeamMemberDetail(memberId)
        }
    }
}
