/*
 * Copies the phone from the loaded details into the target phone state, or sets it to empty while
 * the details are null.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dradedex.ghaorignal.model.OtherDetailsResponse

class TargetPhoneSync(
    private val otherDetailsResponse: State<OtherDetailsResponse?>,
    private val targetPhone: MutableState<String>,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        targetPhone.value = otherDetailsResponse.value?.phone ?: ""
    }
}
