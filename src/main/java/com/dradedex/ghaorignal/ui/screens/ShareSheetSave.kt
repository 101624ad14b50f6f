/*
 * Starts the save for the link without touching any confirmation state. It passes the saving flag
 * as loading, along with the scope, context and launcher, to saveQrWithPermission. The launcher
 * takes a String and delivers a Boolean result.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal fun ShareSheetSave(
    scope: CoroutineScope,
    saving: MutableState<Boolean>,
    link: String,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) {
    saveQrWithPermission(
        scope = scope,
        loading = saving,
        url = link,
        context = context,
        launcher = permissionLauncher
    )
}
