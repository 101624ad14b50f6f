/*
 * A composable that forwards its arguments to ShareBottomSheet but passes isShare as isRegister,
 * so a true isShare reaches the sheet as isRegister = true.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable

@Composable
private fun ShareBottomSheetRestart(
    isShare: Boolean,
    name: String,
    memberId: String,
    inviteCode: String,
    onDismiss: () -> Unit
) {
    ShareBottomSheet(
        isRegister = isShare,
        name = name,
        memberId = memberId,
        inviteCode = inviteCode,
        onDismiss = onDismiss
    )
}
