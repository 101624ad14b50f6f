/*
 * Holds six nullable strings; any of them may be null, so each needs a null check before use.
 */
package com.dradedex.ghaorignal.model

data class PersonalInfoResponse(
    val wahmaetesmAapup: String?,
    val paomseteGmpasu: String?,
    val parmoeveimnacueCity: String?,
    val laamnegeumaague: String?,
    val eadmueceamtaiuon: String?,
    val maamrereimaague: String?
)
