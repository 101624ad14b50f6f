/*
 * Renders the search results held in searchGoodsListResponse. When its data list is non-empty, a
 * full-size LazyColumn built by SearchGoodsListScope lays the products out two per row; otherwise
 * a fixed drawable is shown instead. Reading the State inside invoke ties the output to that
 * state, so a new response value leads Compose to recompose this content. Padding, spacing and the
 * placeholder size all pass through adaptWidth.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.GoodsListResponse
import com.dradedex.ghaorignal.ui.components.adaptWidth

class SearchGoodsContent(
    private val searchGoodsListResponse: State<GoodsListResponse?>,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(p1: Composer?, p2: Int) {
        // A null response, null data and an empty list all take the placeholder branch.
        if (searchGoodsListResponse.value != null && searchGoodsListResponse.value?.data?.isNotEmpty() == true) {
            // The same spacing is passed on, so the gap between rows matches the gap between the
            // two cards in a row.
            val spacingDp = adaptWidth(14f)
            val padding16 = adaptWidth(16f)
            // The condition above has confirmed that data is non-empty, so the !! is not expected
            // to throw here.
            val products = searchGoodsListResponse.value?.data!!

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = padding16,
                    top = adaptWidth(8f),
                    end = padding16,
                    bottom = adaptWidth(8f)
                ),
                verticalArrangement = Arrangement.spacedBy(spacingDp),
                content = SearchGoodsListScope(products, spacingDp, navController)
            )
        } else {
            // Placeholder for a missing or empty result, pushed down from the top and given a
            // fixed width and height.
            Image(
                painter = painterResource(R.drawable.ic_actionbar_close),
                contentDescription = "no data",
                modifier = Modifier
                    .padding(top = adaptWidth(160f))
                    .size(width = adaptWidth(76f), height = adaptWidth(108f))
            )
        }

    }
}
