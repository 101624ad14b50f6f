/*
 * Holds the three dialog callbacks and, when invoked, passes them unchanged to LoginDialog.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.runtime.Composable

class LoginDialogUpdateLambda(
    private val onLoginClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val onDismissRequest: () -> Unit,
) {
    /**
     * This must be called from a composable context.
     */
    @Composable
    operator fun invoke() {
        LoginDialog(
            onLoginClick = onLoginClick,
            onCancelClick = onCancelClick,
            onDismissRequest = onDismissRequest
        )
    }
}
