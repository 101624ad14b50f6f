/*
 * A text button that only clears showConfirm when tapped. Any confirmation UI reading that state
 * then closes, and nothing is saved.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ShareSheetCancelButton(showConfirm: MutableState<Boolean>) {
    TextButton(onClick = {
        showConfirm.value = false
    }) { Text("取消") }
}
