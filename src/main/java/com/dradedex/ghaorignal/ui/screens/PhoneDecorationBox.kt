/*
 * Decorates the phone-number input field with a full-width box aligned top-start. While the shared
 * phone state is empty, the box shows a grey 16-size placeholder hint. Because the hint reads
 * phone.value, typing the first character hides it on recomposition and clearing the field brings
 * it back.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dradedex.ghaorignal.ui.components.ts

@Composable
fun PhoneDecorationBox(
    phone: MutableState<String>,
    innerTextField: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        if (phone.value.isEmpty()) {
            Text(
                text = "请输入您的手机号绑定的手机号",
                color = Color(0xFF999999),
                fontSize = 16.ts()
            )
        }
        // The field is drawn last, so it sits above the hint in the Box stack.
        innerTextField()
    }
}
