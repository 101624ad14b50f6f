/*
 * Lays out the body of the pickup-goods prompt dialog: a title, a digit-filtered discount field,
 * an agreement checkbox with a link, and cancel and confirm buttons. The caller owns both
 * MutableState parameters. The field writes discountText through PickUpGoodsDialogDiscountInput,
 * the icon flips agreed through PickUpGoodsDialogAgreementToggle, and the link calls onAgreement.
 * Confirm goes through PickUpGoodsDialogConfirm, which checks agreed before passing the text on.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

@Composable
internal fun PickUpGoodsDialogContent(
    discountText: MutableState<String>,
    agreed: MutableState<Boolean>,
    onAgreement: () -> Unit,
    onCancel: () -> Unit,
    appViewModel: AppViewModel,
    onConfirm: (String) -> Unit
) {
    // Builds a rounded white card. Clip comes before background so the fill follows the rounded
    // corners, and the top padding sits inside the white area.
    val modifier4 = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(adaptWidth(10f)))
        .background(Color.White)
        .padding(top = adaptWidth(15f))

    Column(modifier = modifier4) {
        Text(
            text = "提示",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color(0xFF323232),
            fontSize = adaptSp(15f)
        )
        Spacer(modifier = Modifier.height(adaptWidth(10f)))
        // Reading the state here subscribes this composable, so each filtered write by the input
        // handler recomposes the field with the new text.
        val discountValue = discountText.value
        val textFieldModifier = Modifier.fillMaxWidth().padding(horizontal = adaptWidth(20f))
        val finalTextStyle = LocalTextStyle.current.copy(fontSize = adaptSp(14f), textAlign = TextAlign.Center)
        val roundedShape = RoundedCornerShape(adaptWidth(8f))
        // The number keyboard only suggests input; the handler still strips every non-digit, so a
        // pasted "12.5a" becomes "125".
        val decimalKeyboard = KeyboardOptions(keyboardType = KeyboardType.Number)
        // The handler is remembered per discountText, so recomposition reuses one instance instead
        // of building a new one each time.
        OutlinedTextField(
            value = discountValue,
            onValueChange = remember(discountText) { PickUpGoodsDialogDiscountInput(discountText) },
            modifier = textFieldModifier,
            textStyle = finalTextStyle,
            placeholder = { Text(text = "请输入") },
            keyboardOptions = decimalKeyboard,
            singleLine = true,
            shape = roundedShape
        )
        Spacer(modifier = Modifier.height(adaptWidth(10f)))
        val alignedModifier = Modifier.fillMaxWidth().padding(horizontal = adaptWidth(25f))
        val centerAlignment = Alignment.CenterVertically
        // Clicking the icon toggles agreed, and reading agreed.value in the painter choice redraws
        // the icon after each toggle.
        Row(
            modifier = alignedModifier,
            verticalAlignment = centerAlignment
        ) {
            // Checked / unchecked agreement icon
            Image(
                painter = painterResource(if (agreed.value) 2131492869 else 2131492871),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = adaptWidth(8f))
                    .size(adaptWidth(24f))
                    .clickable(onClick = remember(agreed) { PickUpGoodsDialogAgreementToggle(agreed) }),
                contentScale = ContentScale.Crop
            )
            Text(text = "同意协议", color = Color.Gray, fontSize = adaptSp(15f))
            Spacer(modifier = Modifier.width(adaptWidth(4f)))
            // Only the bracketed agreement title is clickable; the label before it is plain text.
            Text(
                text = "《交易协议》",
                modifier = Modifier.clickable(onClick = remember(onAgreement) { PickUpGoodsDialogAgreementOpen(onAgreement) }),
                color = Color(0xFF179EE1),
                fontSize = adaptSp(15f)
            )
        }
        Spacer(modifier = Modifier.height(adaptWidth(10f)))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            TextButton(onClick = onCancel) {
                Text(text = "取消")
            }
            // This handler is not remembered, so a new instance is built on each recomposition; it
            // still reads both states at click time.
            TextButton(onClick = PickUpGoodsDialogConfirm(appViewModel, onConfirm, agreed, discountText)) {
                Text(text = "确定")
            }
        }
    }
}
