package com.dradedex.ghaorignal.ui.components

import androidx.activity.OnBackPressedDispatcher

// Runs the given back handler, or falls back to the system back dispatcher when there is none.
internal class TopBarBackAction(
    private val onBackClick: (() -> Unit)?,
    private val backDispatcher: OnBackPressedDispatcher?
) : () -> Unit {
    override fun invoke() {
        // An explicit handler takes precedence; with neither handler nor dispatcher, a tap does
        // nothing.
        if (onBackClick != null) {
            onBackClick.invoke()
        } else {
            backDispatcher?.onBackPressed()
        }
    }
}
