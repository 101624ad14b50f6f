/*
 * Holds a list of strings that defaults to empty when omitted.
 */
package com.dradedex.ghaorignal.model

data class BanksResponse(
    val baamnekeNmaamueList: List<String> = emptyList()
)
