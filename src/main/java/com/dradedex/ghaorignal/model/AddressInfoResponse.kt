/*
 * Pairs one AddressBean detail with a separate list of region strings.
 */
package com.dradedex.ghaorignal.model

data class AddressInfoResponse(
    val detail: AddressBean,
    val region: List<String>
)
