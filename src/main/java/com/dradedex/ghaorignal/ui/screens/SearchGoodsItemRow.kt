/*
 * Draws one LazyColumn row of the search grid. The index selects a chunk of at most two products
 * from items. Each chunk becomes a full-width Row whose cells share the width equally through
 * weight(1f).
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.GoodsBean

class SearchGoodsItemRow(
    private val items: List<List<GoodsBean>>,
    private val spacingDp: Dp,
    private val navController: NavHostController
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val products = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacingDp),
            verticalAlignment = Alignment.Top
        ) {
            // When items comes from chunked, every chunk holds at least one product, so
            // products[0] exists.
            productCard(navController, products[0], Modifier.weight(1f))
            if (products.size > 1) {
                productCard(navController, products[1], Modifier.weight(1f))
            } else {
                // A lone last product keeps half the width because this Spacer takes the second
                // weight. For example, 5 products give chunks of 2, 2 and 1, so row index 2 shows
                // one card plus this Spacer.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
