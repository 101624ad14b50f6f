/*
 * Supplies a decoration wrapper for a search field that shows grey placeholder text only while the
 * query is empty, and draws the wrapped field content in the same top-start box.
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
import com.dradedex.ghaorignal.ui.components.ScreenAdapt

@Composable
private fun SearchFieldContent(
    searchText: MutableState<String>
): @Composable (@Composable () -> Unit) -> Unit = { inner ->
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        if (searchText.value.isEmpty()) {
            Text(
                text = "搜索好友",
                color = Color(0xFFBDBDBD),
                fontSize = ScreenAdapt.ts(14f)
            )
        }
        // This is drawn after the placeholder, so in the Box the field content sits on top of the
        // placeholder.
        inner()
    }
}
