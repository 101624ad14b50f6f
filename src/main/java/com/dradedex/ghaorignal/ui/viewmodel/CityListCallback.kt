/*
 * Copies a received list of province entries into the view model's city list holder; a null value
 * leaves the old list as it was.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.ProvinceBean

internal class CityListCallback(
    private val viewModel: MemberViewModel
) : (List<ProvinceBean>?) -> Unit {

    override fun invoke(
        value: List<ProvinceBean>?
    ) {
        if (value != null) {
            viewModel._cityList.value = value
        }
    }
}
