/*
 * Holds five optional text fields; each is nullable, so any may be absent.
 */
package com.dradedex.ghaorignal.model

data class AgreementsResponse(
    val aboutus_agreement: String?,
    val after_sales_agreement: String?,
    val service_agreement: String?,
    val authentication_agreement: String?,
    val deal: String?
)
