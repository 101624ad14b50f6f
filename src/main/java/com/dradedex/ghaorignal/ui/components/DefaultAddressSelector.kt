/*
 * Seeds the three selection states with the first province, its first city and that city's first
 * region.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.model.CityBean
import com.dradedex.ghaorignal.model.ProvinceBean
import com.dradedex.ghaorignal.model.RegionBean

/**
 * 尚未选择省份时，默认选中第一个省、市、区。
 */
internal fun selectDefaultAddress(
    cityList: List<ProvinceBean>,
    selectedProvince: MutableState<ProvinceBean?>,
    selectedCity: MutableState<CityBean?>,
    selectedRegion: MutableState<RegionBean?>,
) {
    // The seeding is skipped when the list is empty or a province is already chosen, so an
    // existing selection survives repeated calls.
    if (cityList.isNotEmpty() && selectedProvince.value == null) {
        selectedProvince.value = cityList[0]
        // A province with no cities sets only the province; selectedCity and selectedRegion are
        // left as they were.
        if (cityList[0].city.isNotEmpty()) {
            selectedCity.value = cityList[0].city[0]
            // Likewise, a first city with no regions leaves selectedRegion untouched.
            if (cityList[0].city[0].region.isNotEmpty()) {
                selectedRegion.value = cityList[0].city[0].region[0]
            }
        }
    }
}
