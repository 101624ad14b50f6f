/*
 * Holds the arguments of one RegisterItemLayout call, so Compose can draw the same field again by
 * invoking this object with a Composer.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

private class RegisterItemLayoutRecomposeAction(
    private val label: String,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val placeholder: String,
    private val isPassword: Boolean,
    private val keyboardOptions: KeyboardOptions?,
    private val changed: Int,
    private val default: Int
) {
    /**
     * Forwards the six stored values unchanged, so a redrawn field keeps the captured label, value
     * and callback.
     */
    @Composable
    operator fun invoke(composer: Composer, i: Int) {
        // Replays the original arguments.
        RegisterItemLayout(label, value, onValueChange, placeholder, isPassword, keyboardOptions)
    }
}
