/*
 * Wraps ReSaleDialog in a callable class whose invoke forwards the stored constructor values.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

class ReSaleDialogUpdate (
    private val appViewModel: AppViewModel,
    private val num : String,
    private val onCancel : () -> Unit,
    private val onAgreement : () -> Unit,
    private val onConfirm : (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional and ordered differently from the constructor, so ReSaleDialog's
        // parameter order must match them.
        ReSaleDialog( num,  onCancel,  onConfirm,  onAgreement,  appViewModel )
    }
}
