/*
 * Wrappers for phone-number text fields. Each shows a hint while its phone state is empty and
 * always renders the field content through inner afterwards. PhonePlaceholder serves the account
 * phone input with a grey hint of size 16 from ScreenAdapt.ts. TransferPhonePlaceholder serves the
 * transfer-target phone input with a lighter hint of size 14, scaled by screen width.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.ui.components.ts
import androidx.compose.ui.platform.LocalConfiguration
import com.dradedex.ghaorignal.ui.components.ScreenAdapt

private class PhonePlaceholder(private val phone: MutableState<String>) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The hint only shows for an empty value. A single space already hides it, because
            // isEmpty checks length rather than blank content.
            if (phone.value.isEmpty())
                Text(
                    text = "请输入您的账号绑定的手机号",
                    color = Color(0xFF999999),
                    fontSize = ScreenAdapt.ts(16f)
                )
            inner()
        }
    }
}

class TransferPhonePlaceholder(
    private val targetPhone: MutableState<String>,
) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        // The box is aligned to top-start so that the hint and the field start at the same corner.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            if (targetPhone.value.isEmpty()) {
                Text(
                    "请填写转账对方手机号",
                    color = Color(0xFFBBBBBB),
                    // 14 scaled to the screen width against a 375dp design width
                    fontSize = ts(
                        14f,
                        LocalConfiguration.current.screenWidthDp,
                        375f,
                    ),
                )
            }
            inner()
        }
    }
}
