/*
 * Adds pick-up goods to a lazy list as two-column rows, where each entry of rows holds one row's
 * goods. A single trailing item follows the rows. The view model and nav controller pass unchanged
 * to every card, and each card receives its column index.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.PickUpGoodsBean
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

internal fun LazyListScope.PickUpRows(
    rows: List<List<PickUpGoodsBean>>,
    viewModel: ProductViewModel,
    navController: NavHostController
) {
    // Each row becomes one lazy item. A row with only one good still gets two slots, and the
    // second slot is an empty weighted spacer, so the lone card keeps half the width.
    items(rows.size) { idx ->
        val list = rows[idx]
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = adaptWidth(10f)),
                horizontalArrangement = Arrangement.spacedBy(adaptWidth(10f)),
                verticalAlignment = Alignment.Top
            ) {
                ProductCard(list = list, viewModel = viewModel, navController = navController, i = 0)
                ProductCard(list = list, viewModel = viewModel, navController = navController, i = 1)
            }
    }
    item{
        PickUpListPageLambda1()
    }

}
