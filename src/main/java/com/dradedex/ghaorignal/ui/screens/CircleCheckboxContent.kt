/*
 * Renders CircleCheckbox with the checked value fixed when this object is built.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable

private class CircleCheckboxContent(
    private val checked: Boolean
) {
    @Composable
    operator fun invoke() {
        CircleCheckbox(checked = checked)
    }
}
