/*
 * Draws a screen that lists saved addresses, with a fixed button at the bottom. AddressListPage
 * collects the address list from MemberViewModel as Compose state and asks the view model to load
 * it once. It then passes that state, the nav controller, MemberViewModel and an activity-scoped
 * AppViewModel to AddressListPageItems, which fills the lazy list. AddressItem draws one
 * AddressBean. It holds no state and reports every tap through its four callbacks, so the caller
 * decides what edit, delete, set-default and item clicks do. All sizes go through adaptWidth and
 * adaptSp.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.AddressBean
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

@Composable
fun AddressItem(
    address: AddressBean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onSetDefault: () -> Unit,
    onItemClick: () -> Unit
) {
    // Padding comes before clickable, so the 12-unit vertical margin is outside the tap area for
    // onItemClick. The inner clickable rows take their own taps, so a tap on an action row runs
    // only that row's callback.
    Column(modifier = Modifier
        .padding(vertical = 12f.adaptWidth())
        .clickable { onItemClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12f.adaptWidth()),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Text("收货人: ${address.name}", color = Color(0xFF323232), fontSize = 15f.adaptSp())

            Text(address.phone, color = Color(0xFF323232), fontSize = 15f.adaptSp())
        }


        Spacer(modifier = Modifier.height(11f.adaptWidth()))

        Text(address.detail,
            Modifier.padding(horizontal = 12f.adaptWidth()),
            color = Color(0xFFAAAAAA), fontSize = 14f.adaptSp())


        Spacer(modifier = Modifier.height(10f.adaptWidth()))

        // This is a one-unit divider. Padding is applied before background, so the grey line is
        // drawn only inside the padded area and is inset 12 units from each edge.
        Spacer(modifier = Modifier
            .height(1f.adaptWidth())
            .fillMaxWidth()
            .padding(horizontal = 12f.adaptWidth())
            .background(Color(0xFFF5F5F5)))

        Row(modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 12f.adaptWidth(), vertical = 10f.adaptWidth()),
            horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
            Row(horizontalArrangement = Arrangement.Start,
                modifier = Modifier.clickable {
                    onSetDefault()
                }) {
                // Only an is_default value of exactly 1 shows the default icon. Any other value,
                // such as 0 or 2, shows the empty icon.
                Image(painter = painterResource(if (address.is_default == 1) R.mipmap.ic_address_default else R.mipmap.ic_address_none),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 10f.adaptWidth())
                        .size(15f.adaptWidth()),
                    contentScale = ContentScale.Crop)
                Text("默认地址", color = Color(0xFF323232), fontSize = 13f.adaptSp())
            }

            // The weighted spacer takes all free width, which pushes the edit and delete actions
            // to the right end of the row. Those two actions stay 40 units apart.
            Spacer(modifier = Modifier.weight(1f))
            Row(horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.clickable {
                    onEdit()
                }) {
                Image(painter = painterResource(R.mipmap.ic_address_edit),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 10f.adaptWidth())
                        .size(15f.adaptWidth()),
                    contentScale = ContentScale.Crop,)
                Text("编辑", color = Color(0xFF323232), fontSize = 13f.adaptSp())
            }

            Spacer(modifier = Modifier.width(40f.adaptWidth()))
            Row(horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.clickable {
                    onDelete()
                }) {
                Image(painter = painterResource(R.mipmap.ic_address_delete),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 10f.adaptWidth())
                        .size(15f.adaptWidth()),
                    contentScale = ContentScale.Crop,)
                Text("删除", color = Color(0xFF323232), fontSize = 13f.adaptSp())
            }

        }

        // This thicker grey band separates one address card from the next in the list.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(5f.adaptWidth())
            .background(Color(0xFFF5F5F5)))

    }
}

@Composable
fun AddressListPage(
    navController: NavHostController,
    model: MemberViewModel = hiltViewModel(),
) {
    // addressList is kept as a State object rather than unwrapped with by. Whatever reads its
    // value inside AddressListPageItems is recomposed when the view model emits a new list.
    val addressList = model.addressList.collectAsState()

    // The cast requires the composition to be hosted in a ComponentActivity. Any other context
    // makes it throw ClassCastException.
    val activity = LocalContext.current as ComponentActivity
    // Passing the activity as the ViewModelStoreOwner scopes AppViewModel to the activity rather
    // than to this navigation entry. Every screen in the same activity gets the same instance.
    val viewModel: AppViewModel = viewModel(activity)

    // Load the address list once when the page enters composition
    LaunchedEffect(Unit) {
        model.getAddressList()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues())
    ) {

        TopBar(title = "收货地址",)

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(5f.adaptWidth())
            .background(Color(0xFFF5F5F5)))

        // Weight 1 gives the list whatever height is left after the title bar and button, so the
        // button stays pinned at the bottom however many addresses there are.
        LazyColumn(modifier = Modifier.weight(1f)) {
            AddressListPageItems(addressList, navController, model, viewModel).invoke(this)
        }

        // Each click builds a new handler from AddressListPageAddAddress(navController) and calls
        // it at once.
        Button(
            onClick = {
                AddressListPageAddAddress(navController)()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48f.adaptWidth()),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F)),
            content = { AddressListPageComposables.content.invoke(this, androidx.compose.runtime.currentComposer, 0) },
        )
    }
}
