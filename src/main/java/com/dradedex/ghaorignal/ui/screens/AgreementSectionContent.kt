/*
 * Keeps the arguments of an AgreementSection call so that composable can be invoked again with the
 * same checked state and callbacks.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** 重组时重新调用 AgreementSection。 */
private class AgreementSectionContent(
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val onAgreementClick: (String) -> Unit,
    private val changed: Int
) {
    /**
     * The composer and changed values are not passed on; AgreementSection gets only checked and
     * the two callbacks.
     */
    @Composable
    operator fun invoke(composer: Composer, i: Int) {
        // The incoming i is ignored.
        AgreementSection(checked, onCheckedChange, onAgreementClick)
    }
}
