/*
 * Immutable record of integer id, pid and level, a name, and a CityBean list.
 */
package com.dradedex.ghaorignal.model

data class ProvinceBean(
    val id: Int,
    val pid: Int,
    val name: String,
    val level: Int,
    val city: List<CityBean>
)
