/*
 * Immutable address record: integer ids, an integer is_default flag, contact name, phone and
 * detail, string timestamps and a nested Region.
 */
package com.dradedex.ghaorignal.model

data class AddressBean(
    val address_id: Int,
    val province_id: Int,
    val app_id: Int,
    val city_id: Int, // 市
    val region_id: Int, // 区
    val is_default: Int,
    val member_id: Int,
    val name: String,
    val phone: String,
    val detail: String,
    val create_time: String,
    val update_time: String,
    val region: Region

)
