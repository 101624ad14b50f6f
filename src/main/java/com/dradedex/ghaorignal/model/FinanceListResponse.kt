/*
 * Holds one page of FinanceBean records with the last page number and total count.
 */
package com.dradedex.ghaorignal.model

data class FinanceListResponse(
    val last_page: Int,
    val total: Int,
    val list: List<FinanceBean>
)
