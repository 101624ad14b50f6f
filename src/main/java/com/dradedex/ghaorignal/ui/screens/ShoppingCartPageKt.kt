/*
 * Renders the shopping-cart screen: a header with a manage/cancel toggle, a scrollable list of
 * cart goods, and a bottom bar with select-all, the total and either checkout or delete.
 * ShoppingCartPage owns the screen state, which is a remembered list of selected goods and an
 * editing flag, and reads the cart from ProductViewModel's cartList flow. It passes that state
 * down to BottomBar, and through CartGoodsListContent to the rows. Actions are built by helper
 * functions such as SubmitCartOrderAction, SelectAllToggle and DeleteSelectedAction, each of which
 * returns a callback. Those callbacks receive the selection list, the view models and the editing
 * flag they need. The activity-scoped AppViewModel is shared with the bottom bar, the quantity
 * controls and the empty-cart button.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel; import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.compose.material3.Text
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.GoodsBean
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

/**
 * Shows the cart footer; its isEditing parameter switches the trailing content between
 * total-plus-checkout and a delete button, while select-all is shown in both modes.
 */
@Composable
fun BottomBar(totalPrice: Double, onCheckout: () -> Unit, onSelectAll: () -> Unit, onDelete: () -> Unit, allSelected: Boolean, appViewModel: AppViewModel, isEditing: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(adaptWidth(49f))
            .background(Color.White)
            .padding(8.dp)
        , horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        // The 9-unit padding comes before clickable, so only the 16-unit icon itself reacts to
        // taps, not its padded margin.
        Image(painterResource(if (allSelected)R.drawable.selected else R.drawable.unselected),
            null, modifier = Modifier
                .padding(adaptWidth(9f))
                .size(adaptWidth(16f))
                .clickable { onSelectAll() }, contentScale = ContentScale.Crop)
        Text("全选", fontSize = adaptSp(16f), color = Color(0xff323232))
        // The weighted spacer takes all leftover width, pushing the total and action button
        // against the right edge.
        Spacer(modifier = Modifier.weight(1f))
        if (!isEditing) {
            Text("合计: ", fontSize = adaptSp(16f), color = Color(0xff323232))
            // The total is formatted to two decimals, so 24.8 displays as ¥24.80 and 0.0 as ¥0.00.
            Text("¥${"%.2f".format(totalPrice)}",
                fontSize = adaptSp(16f),
                color = Color(0xffd61b30)
            )
            Spacer(modifier = Modifier.width(adaptWidth(25f)))
            // A 90×40 box with a 20-unit corner radius gives fully rounded ends, matching the
            // 50-percent shape of the delete button.
            Box (modifier = Modifier
                .size(adaptWidth(90f), adaptWidth(40f))
                .clip(RoundedCornerShape(adaptWidth(20f)))
                .background(Color(0xffd61b30))
                .clickable {
                    // BottomBarCheckout is called on each tap to build a callback, which is then
                    // invoked at once; it therefore receives the totalPrice of the composition
                    // that drew this button.
                    BottomBarCheckout(totalPrice, onCheckout, appViewModel)()
                }, contentAlignment = Alignment.Center){
                Text("结算", fontSize = adaptSp(15f), color = Color(0xffffffff))
            }
        } else {
            Box (modifier = Modifier
                .size(adaptWidth(90f), adaptWidth(40f))
                .clip(RoundedCornerShape(50))
                .border(adaptWidth(1f), Color(0xffd61b30), RoundedCornerShape(50))
                .clickable { onDelete() }, contentAlignment = Alignment.Center){
                Text("删除", fontSize = adaptSp(15f), color = Color(0xffd61b30))
            }
        }
    }
}

/**
 * Draws one cart entry with its selection icon, first product image, name, attribute tag, unit
 * price and quantity controls; selection changes go back through onSelect.
 */
@Composable
fun CartItemRow(
    item: GoodsBean,
    isSelected: Boolean,
    onSelect: () -> Unit,
    viewModel: ProductViewModel,
    appViewModel: AppViewModel
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = adaptWidth(10f))
        , horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(if (isSelected)R.drawable.selected else R.drawable.unselected),
            null, modifier = Modifier
                .padding(adaptWidth(5f))
                .size(adaptWidth(16f))
                .clickable { onSelect() }, contentScale = ContentScale.Crop)
        Spacer(modifier = Modifier.width(adaptWidth(10f)))
        AsyncImage(item.image[0].file_path, null, modifier = Modifier
            .size(adaptWidth(94f))
            .clip(RoundedCornerShape(adaptWidth(6f))), contentScale = ContentScale.Crop)
        Column(modifier = Modifier
            .weight(1f)
            .padding(start = adaptWidth(10f)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A null goods_name renders as an empty string, and long names are cut to two lines
            // with an ellipsis.
            Text(item.goods_name ?: "", fontSize = adaptSp(14f), color = Color(0xff323232), maxLines = 2, overflow = TextOverflow.Ellipsis)
            Box(
                modifier = Modifier
                    .padding(top = adaptWidth(10f))
                    .background(color = Color(0xffeeeeee), shape = RoundedCornerShape(adaptWidth(2f)))
                    .padding(
                        horizontal = adaptWidth(5f),
                        vertical = adaptWidth(2f)
                    ), contentAlignment = Alignment.TopStart
            ) {
                Text(item.goods_sku.goods_attr, fontSize = adaptSp(11f), color = Color(0xff999999), maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
            Row (modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(34f)), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Bottom){
                // The unit price is concatenated as it is stored, without the two-decimal
                // formatting the bottom bar applies to the total.
                Text("¥" + item.goods_price, fontSize = adaptSp(15f), color = Color(0xffd61b30), fontWeight = FontWeight.Bold)
                // CartItemRowAdd and CartItemRowSubtract run during every recomposition of this
                // row and return the callbacks that the buttons invoke later; only the subtract
                // callback also gets the AppViewModel.
                QuantitySelector(
                    item.total_num,
                    onIncrease = CartItemRowAdd(viewModel, item),
                    onDecrease = CartItemRowSubtract(item, viewModel, appViewModel))
            }
        }
    }
}

/**
 * Provides a stateless minus/count/plus control; it only displays count and forwards taps, so the
 * caller's state must change for the number to update.
 */
@Composable
fun QuantitySelector(
    count: Int,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit
) {
    Row (modifier = Modifier.size(adaptWidth(99f), adaptWidth(27f)).border(adaptWidth(1f), Color(0xff999999)), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
        // Because size(27) and clickable come before padding(10), the whole 27-unit square is
        // tappable while the icon is drawn in the inner 27 − 2×10 = 7 units.
        Image(painterResource(R.drawable.reduce), null, modifier = Modifier
            .size(adaptWidth(27f))
            .clickable { onDecrease() }
            .padding(adaptWidth(10f)), contentScale = ContentScale.Crop)
        // The 1-unit spacers filled with grey act as vertical dividers between the buttons and the
        // weighted count in the middle.
        Spacer(modifier = Modifier.width(adaptWidth(1f)).fillMaxHeight().background(Color(0xff999999)))
        Text(count.toString(), fontSize = adaptSp(15f), color = Color(0xff333333), modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.width(adaptWidth(1f)).fillMaxHeight().background(Color(0xff999999)))
        Image(painterResource(R.drawable.add), null, modifier = Modifier
            .size(adaptWidth(27f))
            .clickable { onIncrease() }
            .padding(adaptWidth(10f)), contentScale = ContentScale.Crop)
    }
}

@Composable
fun ShoppingCartPage(navController: NavHostController, viewModel: ProductViewModel = hiltViewModel()) {
    // The selection is a snapshot state list, so adding or removing goods recomposes the total and
    // the select-all icon; it is remembered only while this page stays in composition.
    val selectedItems = remember { mutableStateListOf<GoodsBean>() }
    // The editing flag drives both the header (manage versus cancel) and the bottom bar (checkout
    // versus delete), and DeleteSelectedAction also receives it.
    var isEditing = remember { mutableStateOf(false) }
    var state = viewModel.cartList.collectAsState()
    // The activity-scoped AppViewModel is shared with other screens hosted by the same activity;
    // the cast requires the composition's context to be a ComponentActivity.
    val appViewModel: AppViewModel = viewModel(LocalContext.current as ComponentActivity)
    // A Unit key makes the load run once when the page enters composition, not on recomposition,
    // and again only if the page leaves and re-enters.
    LaunchedEffect(Unit) {
        ShoppingCartPageLoad(viewModel)
    }
    Column (modifier = Modifier
        .fillMaxSize()
        .padding(WindowInsets.statusBars.asPaddingValues())
        .background(Color.White), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        Box (modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = adaptWidth(10f)), contentAlignment = Alignment.TopStart) {
            Text("购物车", modifier = Modifier.align(Alignment.Center), fontSize = adaptSp(18f), color = Color(0xff323232), fontWeight = FontWeight.Bold)
            if (isEditing.value) {
                Box (modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = adaptWidth(16f))
                    .size(adaptWidth(51f), adaptWidth(23f))
                    .background(Color(0xfffff4f6))
                    .clip(shape = RoundedCornerShape(50))
                    .border(adaptWidth(1f), Color(0xffd61b30), RoundedCornerShape(50))
                    .clickable { isEditing.value = false }, contentAlignment = Alignment.Center){
                    Text("取消", fontSize = adaptSp(13f), color = Color(0xffd61b30))
                }
            } else {
                Text(
                    "管理",
                    Modifier.align(Alignment.CenterEnd).padding(horizontal = adaptWidth(28f)).clickable { isEditing.value = true },
                    fontSize = adaptSp(13f),
                    color = Color(0xff323232)
                )
            }
        }
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(adaptWidth(1f))
            .background(Color(0xfff5f5f5)))
        // The list and bottom bar appear only when the cart has loaded and has at least one goods
        // entry; a null cart and an empty list both fall through to the empty view.
        if (state.value != null && state.value!!.goods_list.isNotEmpty()) {
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .padding(top = adaptWidth(20f), bottom = adaptWidth(12f))
                .weight(1f), verticalArrangement = Arrangement.spacedBy(adaptWidth(24f))) {
                // CartGoodsListContent returns a function over the LazyColumn's scope; applying it
                // to this emits the item rows into this list, with the shared selection and view
                // models.
                CartGoodsListContent(state, selectedItems, viewModel, appViewModel)(this)
            }
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(1f))
                .background(Color(0xffeeeeee)))
            // Sum of price × quantity over the selected items
            val totalPrice = selectedItems.sumOf { it.goods_price.toDouble() * it.total_num }
            // Select-all is shown as checked when the selection size equals the cart list size,
            // e.g. 3 selected of 3 listed; a null cart yields false.
            BottomBar(totalPrice, SubmitCartOrderAction(selectedItems, navController), SelectAllToggle(selectedItems, state), DeleteSelectedAction(selectedItems, appViewModel, viewModel, isEditing), state.value?.goods_list?.let { selectedItems.size == it.size } ?: false, appViewModel, isEditing = isEditing.value)
        } else {
            Column (modifier = Modifier.fillMaxWidth().weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally){
                Spacer(modifier = Modifier.height(adaptWidth(100f)))
                Image(painterResource(R.drawable.shopping_cart_empty), "car", modifier = Modifier.size(adaptWidth(109f), adaptWidth(138f)))
                Spacer(modifier = Modifier.height(adaptWidth(24f)))
                // The empty-cart button's only action is setting the AppViewModel counter to 0.
                Box (modifier = Modifier.size(adaptWidth(99f), adaptWidth(37f)).background(Color(0xfff03d2f), shape = RoundedCornerShape(adaptWidth(4f))).clickable { appViewModel.setCounter(0) }, contentAlignment = Alignment.Center){
                    Text("去逛逛", fontSize = adaptSp(14f), color = Color.White)
                }
            }
        }
    }
}
