/*
 * Shows a modal discount dialog with a title, a single-line discount field, an agreement checkbox
 * with an agreement link, and cancel and confirm buttons. DiscountDialog owns the entered text and
 * the agreed flag as remembered state. It hands them, with the caller's callbacks, to a fresh
 * DiscountDialogContent, whose invoke draws the UI and writes user edits straight back into those
 * states. Confirm passes the current text to onConfirm only while the flag is set, and cancel and
 * dismissal both go to onCancel. Nothing here hides the dialog; that is left to whoever composes
 * DiscountDialog.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

/**
 * Holds no state of its own: discountText and agreed belong to DiscountDialog, so a new instance
 * built on each recomposition still reads and writes the same values.
 */
private class DiscountDialogContent(
    private val discountText: MutableState<String>,
    private val maxValue: String,
    private val agreed: MutableState<Boolean>,
    private val onAgreement: () -> Unit,
    private val onCancel: () -> Unit,
    private val appViewModel: AppViewModel,
    private val onConfirm: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // clip comes before background so the white fill gets the rounded corners, and padding
        // comes after it so the padded strip is white too.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(adaptWidth(10f)))
                .background(Color.White)
                .padding(top = adaptWidth(15f)),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = "请输入折扣",
                fontSize = adaptSp(15f),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color(0xFF323232)
            )
            Spacer(modifier = Modifier.height(adaptWidth(10f)))


            // Every edit is stored as typed, with no filtering; KeyboardType.Number only requests
            // a numeric soft keyboard and does not block other characters, such as pasted text.
            // maxValue appears only in the placeholder shown while the field is empty, so "8"
            // gives the hint range 1-8.
            OutlinedTextField(
                value = discountText.value,
                onValueChange = {
                    discountText.value = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = adaptWidth(20f)),
                textStyle = LocalTextStyle.current.copy(
                    textAlign = TextAlign.Center,
                    fontSize = adaptSp(14f)
                ),
                shape = RoundedCornerShape(adaptWidth(8f)),
                placeholder = {
                    Text(
                        text = "请输入折扣额度（1-$maxValue）"
                    )
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
            )
            Spacer(modifier = Modifier.height(adaptWidth(10f)))
            // 同意协议区域
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = adaptWidth(25f)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Acts as the checkbox: each tap flips agreed, and the drawable is chosen from
                // agreed on every recomposition, so the image follows the state; it starts
                // unchecked because DiscountDialog remembers false.
                Image(
                    painter = painterResource(
                        id = if (agreed.value) R.drawable.xuanzhong else R.drawable.buxuanzhong
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = adaptWidth(8f))
                        .size(adaptWidth(24f))
                        .clickable { agreed.value = !agreed.value },
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = "同意协议",
                    fontSize = adaptSp(15f),
                    color = Color.Gray
                )
                Spacer(modifier = Modifier.width(adaptWidth(4f)))
                // Tapping the agreement title only calls onAgreement; it leaves agreed unchanged.
                Text(
                    text = "《交易协议》",
                    fontSize = adaptSp(15f),
                    color = Color(0xFF179EE1),
                    modifier = Modifier.clickable { onAgreement() }
                )
            }
            Spacer(modifier = Modifier.height(adaptWidth(10f)))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Calls onCancel directly, the same callback the Dialog gets for a back press or
                // an outside tap, so every way out ends the same.
                TextButton(
                    onClick = onCancel,

                    modifier = Modifier
                ) {
                    Text(
                        text = "取消",
                        fontSize = adaptSp(16f),
                        color = Color.LightGray
                    )
                }
                // While agreed is false a tap does nothing and the dialog stays open; otherwise
                // the text as it stands, even if empty, goes to onConfirm.
                TextButton(
                    onClick = {
                        if (agreed.value) {
                            onConfirm(discountText.value)
                        }
                    }
                ) {
                    Text(
                        text = "同意并确认",
                        fontSize = adaptSp(16f),
                        color = Color(0xFF1D9BF7)
                    )
                }
            }
        }
    }

}

/** 回收: asks for the discount (up to maxValue, the experience discount); agreement required. */
@Composable
fun DiscountDialog(
    maxValue: String,
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit,
    onAgreement: () -> Unit,
    appViewModel: AppViewModel
) {
    // Both states are remembered here, outside the Dialog content, so they survive recomposition;
    // they start again as false and empty when DiscountDialog leaves the composition and returns.
    val agreed = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
    val discountText = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
    androidx.compose.ui.window.Dialog(onDismissRequest = onCancel) {
        DiscountDialogContent(discountText, maxValue, agreed, onAgreement, onCancel, appViewModel, onConfirm)()
    }
}
