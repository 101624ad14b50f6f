/*
 * A Compose form that collects a receiver name, phone number, region, detail address and a default
 * flag, then hands them to a save action. When the page enters composition, one effect loads the
 * region list and starts AddAddressLoadEffect. A second effect, keyed on
 * memberViewModel.addressInfo, passes the same MutableState holders that the text fields and
 * switch read to AddAddressFillEffect. The save button gets those same holders, so edits, effects
 * and the save action all share one set of state objects rather than copies of strings.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.AddressPicker
import com.dradedex.ghaorignal.ui.components.toCityItems
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * Form for adding a receiving address. It prefills from memberViewModel.addressInfo, validates on
 * save, saves through AddAddressSubmitAction and then goes back.
 */
@Composable
fun AddAddressPage(
    navController: NavHostController,
    isMember: Boolean,
    inputAddressId: String = "",
    memberViewModel: MemberViewModel = hiltViewModel()
) {
    // Activity-scoped view model shared across screens
    val appViewModel: AppViewModel = viewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)

    // 获取收发地址
    val address by memberViewModel.cityList.collectAsState()
    // Kept as a State object instead of a delegated value, because the State itself goes to
    // AddAddressFillEffect while its value keys the effect below.
    val addressInfo = memberViewModel.addressInfo.collectAsState()
    // With Unit as the key, this block runs once each time the page enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        // The regions load for the picker; an edit also loads the address by inputAddressId.
        memberViewModel.getCities()
        // Here `this` is the LaunchedEffect's CoroutineScope, so the load runs in that scope. It
        // starts only after getCities() has returned, since both calls sit in one block.
        AddAddressLoadEffect(memberViewModel, isMember, inputAddressId).invoke(this)
    }

    // 字段状态
    val name = remember { mutableStateOf("") }
    // Each field keeps two handles on one state: the holder, which goes to the effects and the
    // save action, and a delegated var for the UI. A write through nameState is seen through name,
    // and the other way round.
    var nameState by name

    val phone = remember { mutableStateOf("") }
    var phoneState by phone

    val region = remember { mutableStateOf("") }
    var regionState by region

    val detail = remember { mutableStateOf("") }
    var detailState by detail

    // Starts false, so a new address is not the default unless the switch is turned on or the fill
    // effect sets it.
    val isDefault = remember { mutableStateOf(false) }
    var defaultState by isDefault

    // "province,city,region" ids of the chosen area
    val ids = remember { mutableStateOf("") }
    // provinceState holds the whole joined id string, not only a province; writing it updates ids,
    // the holder that goes to the save action.
    var provinceState by ids

    // Keyed on addressInfo: an address loaded for editing fills the fields.
    LaunchedEffect(addressInfo.value) {
        // Each new addressInfo value cancels the previous run of this block and starts a fresh
        // one, so fields the user edited can be refilled if addressInfo emits again.
        AddAddressFillEffect(addressInfo, name, phone, detail, isDefault, ids, region).invoke(this)
    }

    // Padding comes before background in the chain, so the white fill starts inside the system-bar
    // insets rather than under the bars.
    Column(
        modifier = Modifier
            .padding(WindowInsets.systemBars.asPaddingValues())
            .background(Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title bar text for the page; it has no back action wired here.
        TopBar("添加收货地址")

        // All form rows share this 16-unit horizontal inset; sizes and fonts go through adaptWidth
        // and adaptSp rather than raw dp and sp.
        Column(
            modifier = Modifier
                .padding(horizontal = adaptWidth(16f))
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(adaptWidth(24f)))
            Text(
                text = "收货人",
                fontSize = adaptSp(12f),
                color = Color(0xFF323232)
            )

            Spacer(modifier = Modifier.height(adaptWidth(19f)))

            // A bare BasicTextField with no placeholder or border. decorationBox only centres the
            // text vertically, and singleLine stops Enter from adding line breaks.
            BasicTextField(
                nameState,
                {
                    nameState = it
                },
                modifier = Modifier
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    fontSize = adaptSp(14f),
                    color = Color(0xFF323232)
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        innerTextField()
                    }
                }
            )

            // The top padding lies outside the 1-unit height and the background comes after both,
            // so this draws a 10-unit gap and then a 1-unit grey line under the field.
            Spacer(
                modifier = Modifier
                    .padding(top = adaptWidth(10f))
                    .height(adaptWidth(1f))
                    .fillMaxWidth()
                    .background(Color(0xFFEEEEEE))
            )

            Spacer(modifier = Modifier.height(adaptWidth(24f)))
            Text(
                text = "手机号码",
                fontSize = adaptSp(12f),
                color = Color(0xFF323232)
            )

            Spacer(modifier = Modifier.height(adaptWidth(19f)))

            // No keyboard type or input filter is set, so any text is accepted at this point.
            BasicTextField(
                phoneState,
                {
                    phoneState = it
                },
                modifier = Modifier
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    fontSize = adaptSp(14f),
                    color = Color(0xFF323232)
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        innerTextField()
                    }
                }
            )

            Spacer(
                modifier = Modifier
                    .padding(top = adaptWidth(10f))
                    .height(adaptWidth(1f))
                    .fillMaxWidth()
                    .background(Color(0xFFEEEEEE))
            )

            Spacer(modifier = Modifier.height(adaptWidth(24f)))

            Text(
                text = "所在地区",
                fontSize = adaptSp(12f),
                color = Color(0xFF323232)
            )

            Spacer(modifier = Modifier.height(adaptWidth(19f)))

            // The picker reports the ids and the names through separate callbacks. Both values
            // must be set for them to reach the save call.
            AddressPicker(address.toCityItems(),regionState,{provinceState = it.toList().joinToString(",")},{regionState = it})

            // Same divider as the other fields: a 10-unit gap, then a 1-unit grey line under the
            // region picker.
            Spacer(
                modifier = Modifier
                    .padding(top = adaptWidth(10f))
                    .height(adaptWidth(1f))
                    .fillMaxWidth()
                    .background(Color(0xFFEEEEEE))
            )

            Spacer(modifier = Modifier.height(adaptWidth(24f)))

            Text(
                text = "详细地址",
                fontSize = adaptSp(12f),
                color = Color(0xFF323232)
            )

            Spacer(modifier = Modifier.height(adaptWidth(19f)))

            // singleLine also applies here, so a long street address scrolls sideways inside the
            // field instead of wrapping.
            BasicTextField(
                detailState,
                {
                    detailState = it
                },
                modifier = Modifier
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    fontSize = adaptSp(14f),
                    color = Color(0xFF323232)
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        innerTextField()
                    }
                }
            )

            Spacer(
                modifier = Modifier
                    .padding(top = adaptWidth(10f))
                    .height(adaptWidth(1f))
                    .fillMaxWidth()
                    .background(Color(0xFFEEEEEE))
            )

            // The 70-unit bottom padding keeps space between the switch row and the grey filler
            // below it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = adaptWidth(22f), bottom = adaptWidth(70f)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) lets the label take all the free width, which pushes the Switch to
                // the right edge.
                Text(
                    text = "设为默认",
                    fontSize = adaptSp(15f),
                    color = Color(0xFF323232),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f)
                )

                // Its size is forced to 47 by 22 adapted units instead of the Material default.
                // Toggling writes through defaultState into the isDefault holder that the save
                // action gets.
                Switch(
                    checked = defaultState,
                    onCheckedChange = { defaultState = it },
                    modifier = Modifier.size(adaptWidth(47f), adaptWidth(22f)),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = Color(0xFFF03D2F),
                        uncheckedThumbColor = Color.White,
                        uncheckedTrackColor = Color(0xFFCCCCCC)
                    )
                )
            }
        }

        // In the outer Column, weight(1f) gives this grey filler whatever height is left after the
        // form, which pins the button to the bottom of the screen.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .background(Color(0xFFF5F5F5))
                .fillMaxWidth()
        )

        // A new AddAddressSubmitAction is built on each recomposition. It receives the holders,
        // not their current strings, so what it reads is not fixed when it is built.
        Button(
            onClick = AddAddressSubmitAction(appViewModel, isMember, memberViewModel, name, phone, region, detail, isDefault, ids, navController),
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(49f)),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFF03D2F)
            )
        ) {
            // Save label on the full-width, square-cornered red button.
            Text(
                text = "保存",
                fontSize = adaptSp(13f),
                color = Color.White
            )
        }
    }
}
