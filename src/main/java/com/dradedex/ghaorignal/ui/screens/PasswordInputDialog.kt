package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.window.Dialog

/**
 * The payment-password dialog: PasswordDialogContent with six digits. onConfirm gets the digits;
 * onCancel leaves through 忘记密码; a tap outside or back calls onDismiss.
 */
@Composable
fun PasswordInputDialog(
    amount: String,
    onConfirm: (String) -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit
) {
    val passwordState = remember { mutableStateOf("") }
    Dialog(onDismissRequest = onDismiss) {
        PasswordDialogContent(
            amount = amount,
            passwordState = passwordState,
            maxLength = 6,
            onConfirm = onConfirm,
            onForgetPassword = onCancel,
            keyboardController = LocalSoftwareKeyboardController.current
        )
    }
}
