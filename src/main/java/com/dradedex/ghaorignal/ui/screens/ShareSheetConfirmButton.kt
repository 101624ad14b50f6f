/*
 * A text button that confirms a save. When tapped, it first hides the confirmation and then passes
 * the scope, saving flag, link, context and permission launcher to saveQrWithPermission.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ShareSheetConfirmButton(
    showConfirm: MutableState<Boolean>,
    scope: CoroutineScope,
    saving: MutableState<Boolean>,
    link: String,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) {
    TextButton(
        onClick = {
            showConfirm.value = false
            saveQrWithPermission(
                scope = scope,
                loading = saving,
                url = link,
                context = context,
                launcher = permissionLauncher
            )
        },
        enabled = !saving.value
    ) { Text("确认保存") }
}
