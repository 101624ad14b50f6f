/*
 * Fills a lazy list with one payment method row for each entry of the observed pay list.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.PayBean

private class PaymentMethodListContent(
    private val payList: State<List<PayBean>>,
    private val navController: NavHostController,
    private val phone: String
) {
    operator fun invoke(scope: LazyListScope) {
        // The State value is read once here, and the same list feeds the count, the content types
        // and the row content, so all three stay in step.
        val items = payList.value
        val itemContent = PaymentMethodItemContent(items, navController, phone)
        scope.items(
            count = items.size,
            key = null,
            contentType = ItemContentTypeLambda(ItemNoContentType, items),
            itemContent = { index -> itemContent(this, index) }
        )
    }
}
