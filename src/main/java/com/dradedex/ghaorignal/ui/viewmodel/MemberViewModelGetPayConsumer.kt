/*
 * Writes a fetched pay list into the model's _payRecord, storing an empty list instead of null so
 * observers always get a list.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.PayBean

internal class MemberViewModelGetPayConsumer(
    private val model: MemberViewModel,
) : (List<PayBean>?) -> Unit {
    override fun invoke(response: List<PayBean>?) {
        if (response != null) {
            model._payRecord.value = response
        } else {
            model._payRecord.value = emptyList()
        }
    }
}
