/*
 * Shows a one-line address field that opens a dialog in which the user picks three levels in turn
 * from a nested CityItem tree, then reports the choice upward. AddressPicker owns whether the
 * dialog is open. AddressPickerDialog keeps the three chosen levels, and each non-null level
 * decides which list is shown next. AddressItem draws each row. Only a tap at the third level
 * finishes the pick: the caller gets the concatenated name, then the Triple of ids, and then the
 * dialog closes.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun AddressPicker(
    cityList: List<CityItem>,
    selectedAddress: String,
    onSelectedAddressIds: (Triple<String, String, String>) -> Unit,
    onAddressSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // This one flag drives both the dialog's visibility and the arrow's rotation, so both change
    // together.
    var showDialog by remember { mutableStateOf(false) }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .clickable { showDialog = true }
            .padding(vertical = 0.dp)
    )    {
        val addressText = selectedAddress.ifEmpty { "省、市、县（区）" }
        val textColor = if (selectedAddress.isEmpty()) Color(0xFF999999) else Color(0xFF323232)
        val fontSizeValue = ts(14f)
        Text(
            text = addressText,
            modifier = Modifier.weight(1f),
            color = textColor,
            fontSize = fontSizeValue
        )
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = null,
            tint = Color(0xFF999999),
            modifier = Modifier
                .size(20.dp)
                .rotate(if (showDialog) 180f else 0f)
        )
    }
    if (showDialog) {
        // The dialog leaves composition whenever showDialog is false, so its remembered levels
        // start from null on each opening. On a finished pick the callbacks run as name, then ids,
        // then close.
        AddressPickerDialog(
            cityList = cityList,
            onDismiss = { showDialog = false },
            onAddressSelected = { ids, name -> onAddressSelected(name); onSelectedAddressIds(ids); showDialog = false }
        )
    }
}

@Composable
fun AddressPickerDialog(
    cityList: List<CityItem>,
    onDismiss: () -> Unit,
    onAddressSelected: (Triple<String, String, String>, String) -> Unit
) {
    // The first null among province, city and district marks the level the user is choosing now.
    var province by remember { mutableStateOf<CityItem?>(null) }
    var city by remember { mutableStateOf<CityItem?>(null) }
    var district by remember { mutableStateOf<CityItem?>(null) }
    // Keyed on cityList, this runs on first composition and again whenever a different list is
    // passed in.
    LaunchedEffect(cityList) {
        // A new list starts again from an empty selection
        province = null
        city = null
        district = null
    }
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            // With province null the top-level cityList shows. With province set and city null,
            // the province's children show. With both set, the city's children show. A null
            // children list becomes an empty list, so that level shows no rows.
            val options = when {
                province == null -> cityList
                city == null -> province?.children.orEmpty()
                else -> city?.children.orEmpty()
            }
            LazyColumn {
                items(options) { item ->
                    AddressItem(
                        text = item.name,
                        isSelected = item == province || item == city || item == district,
                        onClick = {
                            val currentProvince = province
                            val currentCity = city
                            when {
                                currentProvince == null -> province = item
                                currentCity == null -> city = item
                                else -> {
                                    // For example, province "A" (id a), city "B" (id b) and item
                                    // "C" (id c) give Triple(a, b, c) and name "ABC". There is no
                                    // way back up a level except dismissing the dialog.
                                    district = item
                                    onAddressSelected(
                                        Triple(currentProvince.id, currentCity.id, item.id),
                                        currentProvince.name + currentCity.name + item.name
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun AddressItem(text: String, isSelected: Boolean, onClick: () -> Unit) {
    // The click target covers the whole row, padding included, because padding comes after
    // clickable in the chain.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .background(if (isSelected) Color(0xFFEEEEEE) else Color.Transparent)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            text = text,
            color = Color(0xFF323232),
            fontSize = ts(16f),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
