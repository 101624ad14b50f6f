/*
 * Data holder with one integer field, raameemevmeaouecmaabuleTag, and no other state.
 */
package com.dradedex.ghaorignal.model

data class AccountDeleteResponse(
    val raameemevmeaouecmaabuleTag: Int
)
