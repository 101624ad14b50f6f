/*
 * Builds the body of a resale-quantity dialog in Compose: a title, a single-line quantity field,
 * an agreement toggle with a link, and cancel and confirm buttons. The input text and the
 * agreement flag are MutableState objects passed in by the caller, so the caller owns them, and
 * writing them here triggers recomposition. The confirm button validates in a fixed order and
 * stops at the first failure: agreement, then non-blank text, then a positive number. Each failure
 * is reported through appViewModel.showMessage. Only when all three checks pass does onConfirm
 * receive the raw text. num only fills the placeholder and is never compared with the entered
 * amount.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

class ReSaleDialogBody(
    private val appViewModel: AppViewModel,
    private val agreed: MutableState<Boolean>,
    private val discountText: MutableState<String>,
    private val num: String,
    private val onCancel: () -> Unit,
    private val onAgreement: () -> Unit,
    private val onConfirm: (String) -> Unit,
) {
    /**
     * As an operator invoke, it lets a caller write body() inside its own composable. Each
     * recomposition reads agreed.value and discountText.value afresh.
     */
    @Composable
    operator fun invoke() {
        // 弹窗主体
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.adaptWidth()))
                .background(Color.White)
                .padding( top = 15.adaptWidth() ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement .Top
        ) {
            // 标题
            Text( text = "转售数量",
                color = Color(0xFF323232), modifier = Modifier.align(Alignment.CenterHorizontally), fontSize = 15.adaptSp())
            // The 10 adaptWidth gaps here and below use the same adaptive units as the padding, so
            // the spacing scales together with the rest of the dialog.
            Spacer(Modifier.height(10.adaptWidth()))
            // 输入框
            OutlinedTextField(placeholder = { Text(text = "请输入转售数量(最大$num)", modifier = Modifier.fillMaxWidth(), fontSize = 13.adaptSp() , textAlign = TextAlign.Center, color = Color.Gray) },  textStyle = LocalTextStyle .current.copy( textAlign = TextAlign .Center, fontSize = 14.adaptSp() ), keyboardOptions = KeyboardOptions( keyboardType = KeyboardType.Decimal, imeAction = ImeAction .Done ),
                value = discountText.value , onValueChange = {  discountText.value = it },
                modifier = Modifier.fillMaxWidth() .padding( horizontal = 20.adaptWidth() ), singleLine = true ,shape = RoundedCornerShape(8 .adaptWidth())
            )
            Spacer( Modifier.height(10.adaptWidth()) )
            // 用户协议
            Row(
                modifier = Modifier.fillMaxWidth().padding( horizontal = 25.adaptWidth() ),
                verticalAlignment = Alignment.CenterVertically ,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon is picked from agreed.value on every recomposition, and clicking it
                // only flips that flag. The checked icon therefore follows the state rather than
                // holding any state of its own.
                Image( painter = if (agreed.value) painterResource( R.drawable.icon_xuangzhong) else painterResource( R.drawable.icon_weixuanzhong),
                    contentDescription = null,contentScale = ContentScale.Crop, modifier = Modifier.padding(end = 8.adaptWidth()).size(24.adaptWidth()) .clickable { agreed.value = !agreed.value } )
                    Text(text = "同意协议", color = Color.Gray, fontSize = 15.adaptSp())
                    Spacer(Modifier. width(4.adaptWidth()))
                    // The link only calls onAgreement and does not set agreed, so reading the
                    // agreement still leaves the box unchecked.
                    Text(text = "《交易协议》", color = Color(0xFF179EE1), modifier = Modifier.clickable { onAgreement() }, fontSize = 15.adaptSp())
                }
            Spacer(Modifier. height(10.adaptWidth()))
            // 操作按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement .SpaceEvenly, verticalAlignment = Alignment.Top,
            ) {
                // 取消按钮
                TextButton(
                    onClick = onCancel, content = { Text(text = "取消") })
                // 确认按钮
                TextButton(
                    onClick = { if ( !agreed.value ) {
                        // The agreement check comes first, so an unchecked box is reported even
                        // when the quantity is also empty.
                        appViewModel .showMessage("请同意协议")
                        return@TextButton
                    }
                        if (discountText.value .isBlank()) {
                            // Whitespace-only input counts as blank and stops here, before any
                            // parsing.
                            appViewModel .showMessage("请输入转售数量")
                            return@TextButton
                        }
                        val numValue = discountText.value .toFloatOrNull() ?: 0f
                        if (numValue <= 0) {
                            // Text that doesn't parse becomes 0f and lands here too: "abc" gives
                            // 0f and is rejected, as does "-3". "2.5" passes, because the decimal
                            // keyboard allows fractions.
                            appViewModel .showMessage("转售数量必须大于0")
                            return@TextButton
                        }
                        onConfirm(discountText   .value)
                    },
                    content = { Text(text = "确定") })
            }
        }
    }
}
