/*
 * Draws the content of a payment password dialog: a title, the amount, a row of digit boxes, a
 * confirm button and a forgot-password link. The digits live in the caller's passwordState, which
 * both a hidden text field and the visible boxes read, so each edit updates the boxes on
 * recomposition. The full password goes to onConfirm and the link calls onForgetPassword; closing
 * the dialog or navigating is left to those callbacks.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth

/**
 * maxLength sets both the number of boxes and the length needed to confirm; if keyboardController
 * is null the keyboard is not hidden automatically.
 */
@Composable
fun PasswordDialogContent(
    amount: String,
    passwordState: MutableState<String>,
    maxLength: Int,
    onConfirm: (String) -> Unit,
    onForgetPassword: () -> Unit,
    keyboardController: SoftwareKeyboardController?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(adaptWidth(8f)))
            .background(Color.White)
            .padding(adaptWidth(25f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "请输入交易密码",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color(0xFF323232),
            fontSize = adaptSp(16f)
        )
        Text(
            "支付 $amount 积分",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = adaptWidth(10f)),
            color = Color(0xFF323232),
            fontSize = adaptSp(14f)
        )
        // The text field and the box row are stacked in one centered Box, so the row draws over
        // the invisible field.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(55f)),
            contentAlignment = Alignment.Center
        ) {
            BasicTextField(
                value = passwordState.value,
                onValueChange = { newValue ->
                    if (newValue.length <= maxLength) {
                        // Non-digits are dropped from accepted edits, so typing 12a stores 12.
                        val filtered = newValue.filter { it.isDigit() }
                        passwordState.value = filtered
                        // Hides the soft keyboard once the last digit is entered; deleting a digit
                        // afterwards does not show it again here.
                        if (filtered.length == maxLength) keyboardController?.hide()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
                // The typed digits stay hidden; the boxes below show the progress
                decorationBox = { innerTextField ->
                    Box(modifier = Modifier.alpha(0f)) { innerTextField() }
                }
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = adaptWidth(6f)),
                horizontalArrangement = Arrangement.spacedBy(adaptWidth(6f)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (i in 0 until maxLength) {
                    // Boxes before the current length show a dot and the box at that index is red
                    // as the next slot; with maxLength 6 and 2 digits typed, boxes 0 and 1 hold
                    // dots and box 2 is red, and once all 6 are typed no box is red.
                    val borderColor = if (i == passwordState.value.length) Color(0xFFF03D2F) else Color(0xFFE6E6E6)
                    // 4dp scaled against a 375dp design width
                    val cornerRadius = (4f * LocalConfiguration.current.screenWidthDp / 375f).dp
                    // Weight and aspectRatio make the boxes share the row width equally and stay
                    // square; on a 412dp-wide screen the corner radius works out to about 4.39dp.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .border(1.dp, borderColor, RoundedCornerShape(cornerRadius)),
                        contentAlignment = Alignment.Center
                    ) {
                        if (i < passwordState.value.length) {
                            Box(modifier = Modifier.size(12.dp).background(Color.Black, CircleShape))
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(adaptWidth(15f)))
        // The button stays enabled but does nothing until exactly maxLength digits are entered.
        Button(
            onClick = { if (passwordState.value.length == maxLength) onConfirm(passwordState.value) },
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(35f)),
            shape = RoundedCornerShape(adaptWidth(20f)),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F)),
            content = { Text("确定") }
        )
        Spacer(modifier = Modifier.height(adaptWidth(10f)))
        // The link only calls onForgetPassword; it does not clear passwordState.
        Text(
            text = "忘记密码",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable { onForgetPassword() },
            color = Color(0xFF6F90CB),
            fontSize = adaptSp(13f)
        )
    }
}
