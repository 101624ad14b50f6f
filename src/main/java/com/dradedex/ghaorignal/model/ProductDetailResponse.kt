/*
 * Pairs a product's full details with its spec data in one response.
 */
package com.dradedex.ghaorignal.model

data class ProductDetailResponse(
    val detail: ProductBean,
    val specData: SpecDataBean
)
