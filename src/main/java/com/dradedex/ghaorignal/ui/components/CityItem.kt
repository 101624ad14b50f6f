package com.dradedex.ghaorignal.ui.components

import com.dradedex.ghaorignal.model.ProvinceBean

/**
 * One level of the region tree the address picker walks: a province, a city or a district, with
 * the level below it (null for a district).
 */
data class CityItem(
    val id: String,
    val name: String,
    val children: List<CityItem>? = null
)

/** The region tree as region/getAllList sends it (province → city → region), for the picker. */
fun List<ProvinceBean>.toCityItems(): List<CityItem> = map { province ->
    CityItem(province.id.toString(), province.name, province.city.map { city ->
        CityItem(city.id.toString(), city.name, city.region.map { CityItem(it.id.toString(), it.name) })
    })
}
