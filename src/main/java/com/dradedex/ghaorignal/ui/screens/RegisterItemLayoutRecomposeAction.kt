package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class RegisterItemLayoutRecomposeAction(
    private val label: String,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val placeholder: String,
    private val isPassword: Boolean,
    private val keyboardOptions: KeyboardOptions?,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Replays the original arguments. "or 1" sets the force bit so the restarted call runs
        // instead of skipping.
        RegisterItemLayout(label, value, onValueChange, placeholder, isPassword, keyboardOptions, composer, updateChangedFlags(changed or 1), default)
    }
}
