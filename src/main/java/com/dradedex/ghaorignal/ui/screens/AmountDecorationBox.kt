/*
 * Draws the amount field's decoration, with a grey hint behind the inner field while the text is
 * empty. Both states are read during composition, so typing or a changed detail recomposes the
 * box.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dradedex.ghaorignal.model.TeamMemberDetail
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth

@Composable
fun AmountDecorationBox(
    inputText: MutableState<String>,
    detail: State<TeamMemberDetail?>,
    inner: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {

        if (inputText.value.isEmpty()) {
            // A null detail or a null e_card_number still shows the hint, with nothing inside the
            // brackets.
            val e_card_number = detail.value?.e_card_number ?: ""
            Text(
                text = "当前绿色积分（¥$e_card_number）",
                modifier = Modifier.padding(top = 3.adaptWidth()),
                color = Color(0xFF999999),
                fontSize = 12.adaptSp(),
            )
        }

        // Drawn after the hint, so the field sits on top of it at the same top-start corner.
        inner()
    }
}
