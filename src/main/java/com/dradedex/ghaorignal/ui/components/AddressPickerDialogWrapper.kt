/*
 * Holds the province list and callbacks, and renders AddressPickerDialog with the list adapted and
 * its selection result flattened to strings.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.runtime.Composable
import com.dradedex.ghaorignal.model.ProvinceBean

/**
 * 用相同参数重新组合地址选择对话框。
 */
internal class AddressPickerDialogWrapper(
    private val cityList: List<ProvinceBean>,
    private val onDismiss: () -> Unit,
    private val onAddressSelected: (String, String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        AddressPickerDialog(
            cityList = cityList.toCityItems(),
            onDismiss = onDismiss,
            onAddressSelected = { ids, name -> onAddressSelected(ids.toList().joinToString(","), name) }
        )
    }
}
