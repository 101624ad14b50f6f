/*
 * Holds the picker's inputs and renders AddressPicker with them, adapting the province list and
 * the selected IDs on the way.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dradedex.ghaorignal.model.ProvinceBean

/**
 * 用相同参数重新组合地址选择器。
 */
internal class AddressPickerContent(
    private val cityList: List<ProvinceBean>,
    private val selectedAddress: String,
    private val onSelectedAddressIds: (String) -> Unit,
    private val onAddressSelected: (String) -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        AddressPicker(
            cityList = cityList.toCityItems(),
            selectedAddress = selectedAddress,
            onSelectedAddressIds = { onSelectedAddressIds(it.toList().joinToString(",")) },
            onAddressSelected = onAddressSelected,
            modifier = modifier,
        )
    }
}
