/*
 * A decoration for the phone text field that draws a phone-number hint behind the field. The hint
 * is shown while the state given to the constructor is empty.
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.dradedex.ghaorignal.ui.components.ts

class PhoneFieldDecoration(val name: MutableState<String>): @Composable (@Composable () -> Unit) -> Unit{
	@Composable override fun invoke(innerTextField: @Composable () -> Unit)
{
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 0.dp), contentAlignment = Alignment.TopStart) {
                    // The hint checks the constructor's state, not the field's text, so whichever
                    // state is passed in decides whether it appears.
                    if (name.value.isEmpty()) {
                        Text("收货人手机号码", color = Color(0xFF999999), fontSize = ts(14f, LocalConfiguration.current.screenWidthDp, 375f))
                    }
                    // Box draws its children in order, so the field is drawn after the hint and
                    // sits over it.
                    innerTextField()
                }
}
}
