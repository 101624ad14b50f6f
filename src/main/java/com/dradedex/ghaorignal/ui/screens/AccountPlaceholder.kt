/*
 * Draws the hint layer of the account text field: a full-width box anchored at top-start that
 * shows grey hint text under the field's own text only while the account is empty.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dradedex.ghaorignal.ui.components.ScreenAdapt

/** 账号输入框的装饰：账号为空时显示"请输入登录账号"提示。 */
@Composable
private fun AccountPlaceholder(account: MutableState<String>,
        innerTextField: @Composable () -> Unit,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading account.value here ties this box to the state, so the hint goes away on the
            // first character and comes back when the field is cleared.
            if (account.value.isEmpty()) {
                Text(
                    "请输入登录账号",
                    color = Color(0xFF999999),
                    fontSize = ScreenAdapt.ts(16f)
                )
            }
            // Called after the hint so the editable text is drawn over it in the same top-start
            // corner.
            innerTextField()
        }
    }
