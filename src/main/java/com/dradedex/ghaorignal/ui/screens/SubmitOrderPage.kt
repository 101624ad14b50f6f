/*
 * Shows an order-confirmation screen for a product. SubmitOrderPage collects the view model's
 * buyNow flow as Compose state and runs submitOrderPageEffect once, passing it the route
 * arguments. It hands that same state to the bottom bar and to the body content, so both redraw
 * whenever buyNow emits. OrderItem draws a single line item as an image beside its title, specs,
 * price and quantity.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

/**
 * All route arguments arrive as strings, and isCart and goodsType are passed through unchanged to
 * the effect, bottom bar and content.
 */
@Composable
fun SubmitOrderPage(navController: NavHostController, goodsSkuId: String, goodsId: String, goodsNum: String, goodsType: String, isCart: String, model:ProductViewModel = hiltViewModel()){
    val state = model.buyNow.collectAsState()
    // A Unit key runs the effect only when the screen enters composition, so later recompositions,
    // or a change in the arguments, do not run it again.
    LaunchedEffect(Unit) {
        submitOrderPageEffect(isCart, model, goodsSkuId, goodsId, goodsNum, goodsType)
    }
    // Modifier order matters here: white fills the full area first, the system-bar padding then
    // shrinks what follows, so the inset strips stay white and the inner area is light gray.
    Scaffold (modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .padding(WindowInsets.systemBars.asPaddingValues())
        .background(Color(0xffF5F5F5)), bottomBar = {
        submitOrderPageBottomBar(isCart, model, goodsSkuId, goodsId, goodsNum, goodsType, navController, state)
    }){
        // it is the Scaffold's inner padding, passed on so the content is not hidden under the
        // bottom bar.
        submitOrderPageContent(state, navController, goodsType, it)
    }
}

@Composable
fun OrderItem(imageUrl: String, title: String, specs: String, price: String, num: Int){
    Row(Modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(horizontal = adaptWidth(12f))
        .padding(top = adaptWidth(12f)), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // An empty imageUrl shows the add_round drawable instead.
        AsyncImage(if(imageUrl.isEmpty()) R.drawable.add_round else imageUrl, null, modifier = Modifier
            .size(adaptWidth(94f))
            .border(adaptWidth(1f), Color.Gray), contentScale = ContentScale.Crop)
        Spacer(Modifier.width(adaptWidth(12f)))
        Column (Modifier.weight(1f),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            Text(title, fontSize = adaptSp(14f), overflow = TextOverflow.Ellipsis, maxLines = 1)
            Spacer(Modifier.height(adaptWidth(2f)))
            // With minLines and maxLines both 2, the specs text always takes two lines, so rows
            // keep the same height however short the specs are.
            Text(specs, color = Color(0xff323232), fontSize = adaptSp(15f), overflow = TextOverflow.Ellipsis, maxLines = 2, minLines = 2)
            Spacer(Modifier.height(adaptWidth(16f)))
            Row (Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){
                Text(price, color = Color(0xff323232), fontSize = adaptSp(14f))
                // For num = 3 this shows "3x".
                Text("${num}x", color = Color(0xff999999), fontSize = adaptSp(15f))
            }
        }
    }
}
