/*
 * Copies every Boolean the flow emits into Compose state so readers recompose; collect suspends
 * until the flow ends or the caller is cancelled.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow

suspend fun collectPermissionShown(isPermissionShownFlow: Flow<Boolean>, checkedPermission: MutableState<Boolean>){
    isPermissionShownFlow.collect{ permissionShown: Boolean ->
        checkedPermission.value = permissionShown
    }
}
