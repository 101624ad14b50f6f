/*
 * Lays out one ProductCard per product inside a FlowRow scope supplied by the caller, giving every
 * card and any trailing spacer equal weight so the items in a row share its width.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.GoodsBean

@OptIn(ExperimentalLayoutApi::class)
internal class CategoryProductsRowContent(
    private val products: List<GoodsBean>,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        flowRowScope: FlowRowScope
    ) {
        // Modifier.weight is an extension of the row scope, so cards and spacer must be built
        // inside it.
        with(flowRowScope) {
            products.forEach { product ->
                ProductCard(
                    navController,
                    product,
                    Modifier.weight(1f)
                )
            }
            // Fills the empty half of the last row when the count is odd
            if (products.size % 2 == 1) {
                // With 3 products, the third card and this spacer each take weight 1f.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
            }
        }
        return
    }
}
