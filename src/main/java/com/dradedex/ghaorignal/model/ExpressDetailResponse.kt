/*
 * Pairs an express number and company String with a nested AddressBean.
 */
package com.dradedex.ghaorignal.model

data class ExpressDetailResponse(
    val express_no: String,
    val express_company: String,
    val address: AddressBean
)
