/*
 * Runs the confirm action as a plain function. It clears showConfirm, then passes the scope,
 * saving flag, link, context and permission launcher to saveQrWithPermission.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private fun ShareSheetConfirmYes(
    showConfirm: MutableState<Boolean>,
    scope: CoroutineScope,
    saving: MutableState<Boolean>,
    link: String,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) {
    // This is cleared first, so the confirmation is gone before the save begins.
    showConfirm.value = false
    saveQrWithPermission(
        scope = scope,
        loading = saving,
        url = link,
        context = context,
        launcher = permissionLauncher
    )
}
