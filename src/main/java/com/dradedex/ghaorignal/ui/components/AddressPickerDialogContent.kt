/*
 * Draws the picker dialog body: a Cancel/Confirm row above three side-by-side lists for province,
 * city and region. All three lists read and write the caller-owned selectedProvince, selectedCity
 * and selectedRegion states, so a click in one column changes what the columns to its right show.
 * A province click resets city and region, and a city click resets region. Confirm builds a
 * display name and an ID string from whatever is selected and hands both to onAddressSelected.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dradedex.ghaorignal.model.CityBean
import com.dradedex.ghaorignal.model.ProvinceBean
import com.dradedex.ghaorignal.model.RegionBean

/**
 * 地址选择对话框的内容：顶部按钮与省、市、区三列。
 */
internal class AddressPickerDialogContent(
    private val onDismiss: () -> Unit,
    private val selectedProvince: MutableState<ProvinceBean?>,
    private val selectedCity: MutableState<CityBean?>,
    private val selectedRegion: MutableState<RegionBean?>,
    private val onAddressSelected: (String, String) -> Unit,
    private val cityList: List<ProvinceBean>,
) {
    @Composable
    operator fun invoke() {
        // The white Box with 16dp padding is the dialog surface, and its content is pinned to the
        // top-left.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The column takes half the available height, so the lists scroll within that space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f)
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 顶部按钮
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Cancel only calls onDismiss and leaves the three selection states as they
                    // are.
                    Text(
                        "取消",
                        modifier = Modifier.clickable { onDismiss() },
                        color = Color(0xFF323232) // 取消颜色
                    )
                    // Confirm does not close anything itself; closing is left to
                    // onAddressSelected.
                    Text(
                        "确定",
                        modifier = Modifier.clickable {
                            // Names are joined with spaces, and levels with no selection are
                            // skipped, e.g. province "A", city "B", region "C" gives "A B C", and
                            // with no region gives "A B".
                            val addressString = StringBuilder()
                            selectedProvince.value?.let { addressString.append(it.name) }
                            selectedCity.value?.let { addressString.append(" ${it.name}") }
                            selectedRegion.value?.let { addressString.append(" ${it.name}") }
                            // IDs follow the same pattern with commas, e.g. 1, 2, 3 gives "1,2,3".
                            // With nothing selected, both strings are empty.
                            val addressIdsString = StringBuilder()
                            selectedProvince.value?.let { addressIdsString.append(it.id) }
                            selectedCity.value?.let { addressIdsString.append(",${it.id}") }
                            selectedRegion.value?.let { addressIdsString.append(",${it.id}") }

                            // The display name is passed first and the comma-separated IDs second.
                            onAddressSelected(addressString.toString(), addressIdsString.toString())
                        },
                        color = Color(0xFF323232) // 确定颜色
                    )
                }

                // 地址选择框
                Row(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // 显示省份
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    ) {
                        // A province is highlighted by comparing IDs rather than object identity.
                        items(cityList) { province ->
                            AddressItem(
                                text = province.name,
                                isSelected = selectedProvince.value?.id == province.id
                            ) {
                                // Picking a province moves the selection to its first city and
                                // that city's first region, so city and region never belong to a
                                // different province.
                                selectedProvince.value = province
                                selectedCity.value = province.city.firstOrNull()
                                // If the province has no cities, selectedCity becomes null and so
                                // does selectedRegion.
                                selectedRegion.value = selectedCity.value?.region?.firstOrNull()
                            }
                        }
                    }

                    // 显示市县
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    ) {
                        // With no province selected, the city column is empty.
                        val cities = selectedProvince.value?.city ?: emptyList()
                        items(cities) { city ->
                            AddressItem(
                                text = city.name,
                                isSelected = selectedCity.value?.id == city.id
                            ) {
                                // Picking a city resets the region to that city's first region, or
                                // to null if the city has none.
                                selectedCity.value = city
                                selectedRegion.value = city.region.firstOrNull()
                            }
                        }
                    }

                    // 显示区域
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    ) {
                        // The region list follows selectedCity, so it empties whenever the city is
                        // cleared.
                        val regions = selectedCity.value?.region ?: emptyList()
                        items(regions) { region ->
                            AddressItem(
                                text = region.name,
                                isSelected = selectedRegion.value?.id == region.id
                            ) {
                                // A region click changes only the region, because it is the last
                                // level.
                                selectedRegion.value = region
                            }
                        }
                    }
                }
            }
        }
    }
}
