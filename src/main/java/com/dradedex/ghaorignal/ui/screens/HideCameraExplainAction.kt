/*
 * A no-argument callback that only sets the camera-explanation flag to false, hiding anything that
 * reads it.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class HideCameraExplainAction(
    private val showCameraExplainDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showCameraExplainDialog.value = false
    }
}
