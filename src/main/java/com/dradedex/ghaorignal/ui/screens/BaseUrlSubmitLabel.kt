/*
 * Labels the submit button "添加" when no row is being edited and "保存" while editingOld holds a URL.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun androidx.compose.foundation.layout.RowScope.BaseUrlSubmitLabel(
    editingOld: androidx.compose.runtime.MutableState<String?>
) {
    Text(if (editingOld.value == null) "添加" else "保存", color = Color.White)
}
