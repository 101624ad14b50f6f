package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** 重组时重新调用 AgreementSection。 */
private class AgreementSectionContent(
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val onAgreementClick: (String) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Setting the low bit of changed forces AgreementSection to run again instead of skipping;
        // the incoming i is ignored.
        AgreementSection(checked, onCheckedChange, onAgreementClick, composer, updateChangedFlags(changed or 1))
    }
}
