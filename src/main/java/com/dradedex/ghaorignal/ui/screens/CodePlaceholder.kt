/*
 * Two wrappers that decorate a verification-code text field. Each one shows a hint over the field
 * while the shared code state is empty, then draws the field itself through inner. The private
 * version fills the full width and sizes its hint with the one-argument ScreenAdapt.ts.
 * RowCodePlaceholder must be built with the enclosing RowScope so it can take the row's leftover
 * space.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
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

private class CodePlaceholder(private val code: MutableState<String>) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading code.value during composition means the hint comes back on recomposition as
            // soon as the code is cleared.
            if (code.value.isEmpty())
                Text(
                    text = "请输入验证码",
                    color = Color(0xFF999999),
                    fontSize = ScreenAdapt.ts(16f)
                )
            // inner is drawn after the hint, so the field's content sits on top of it in the same
            // top-start corner.
            inner()
        }
    }
}

class RowCodePlaceholder(
    private val rowScope: RowScope,
    private val code: MutableState<String>,
) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        Box(
            modifier = with(rowScope) { Modifier.weight(1f) },
            contentAlignment = Alignment.TopStart,
        ) {
            if (code.value.isEmpty()) {
                Text(
                    "请输入验证码",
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
