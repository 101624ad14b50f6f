/*
 * Records a tapped spec item as the selected item of its group.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.model.SpecItemBean

internal class SelectSpecItemAction(
    private val selectedByGroup: MutableState<List<String>>,
    private val gIndex: Int,
    private val item: SpecItemBean,
) : Function0<
            Unit> {
    override fun invoke() {
        // Copying and reassigning gives the state a new list instance; an out-of-range gIndex
        // reassigns an unchanged copy.
        val mut = selectedByGroup.value.toMutableList()
        if (gIndex in mut.indices) mut[gIndex] = item.item_id
        selectedByGroup.value = mut
    }
}
