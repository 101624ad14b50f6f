/*
 * Shows the experience-area page: a banner image from HomeNewViewModel above a scrolling list of
 * cheap goods from ProductViewModel, or a placeholder picture when that list is empty. The page
 * collects state from both view models, and a one-time effect asks each of them to load its data;
 * the page recomposes as each result arrives. Drawing the rows is handed to pickUpGoodsRows,
 * together with the goods view model and the navigation controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.components.w
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

@Composable
fun CheapGoodsPage(
    navController: NavHostController,
    homeNewViewModel: HomeNewViewModel = hiltViewModel(),
    goodsViewModel: ProductViewModel = hiltViewModel(),
) {
    // Both states are nullable and read through .value in the layout below, so each new emission
    // recomposes this function.
    val specialAreaGoods = homeNewViewModel.specialAreaGoodsReadOnly.collectAsState()
    val cheapGoods = goodsViewModel.cheapGoods.collectAsState()

    // Keyed on Unit, the effect runs once when the page enters composition and is not restarted by
    // recomposition.
    LaunchedEffect(Unit) {
        homeNewViewModel.getGoodsSpecialArea()
        goodsViewModel.getCheapGoodsList()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        TopBar(
            title = "体验专区",
        )

        // While the special area is still null, the model is null and the banner has nothing to
        // draw.
        AsyncImage(
            model = specialAreaGoods.value?.experience_img,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // Goods sit two per row below the banner, as on the snap-up list; an empty list shows the
        // picture instead.
        val rows = cheapGoods.value?.list.orEmpty().chunked(2)
        // A null response and an empty list both give no rows, so the placeholder also shows while
        // the goods are still loading. Five goods, for example, give rows of 2, 2 and 1. Either
        // branch takes weight(1f), which fills the height left under the banner.
        if (rows.isNotEmpty()) LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(Color(0xFFF5F5F5))
                .padding(horizontal = w(15f))
        ) {
            pickUpGoodsRows(rows, goodsViewModel, navController)
        }
        else Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Both sides go through adaptWidth, so the 78 by 109 picture keeps its proportions on
            // any screen width.
            Image(
                painter = painterResource(id = R.drawable.img_sunny),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .width(adaptWidth(78f))
                    .height(adaptWidth(109f)),
            )
        }

    }
}
