/*
 * Draws one spec group as a row of tappable chips, one per spec item. The chip whose id equals the
 * group's entry in the shared selection list is highlighted. Tapping a chip runs
 * SelectSpecItemAction, which writes that id into the list, so a new selection restyles the chips.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dradedex.ghaorignal.model.SpecAttrBean
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth

internal class SpecGroupRowContent(
    private val group: SpecAttrBean,
    private val gIndex: Int,
    private val selectedByGroup: MutableState<List<String>>,
) {
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        // The selection is matched by id at index gIndex, and getOrNull leaves every chip
        // unselected when the list is too short; duplicate ids within a group highlight together.
        group.spec_items.forEach { item ->
            val isSelected = selectedByGroup.value.getOrNull(gIndex) == item.item_id
            // Modifier order matters: the background, border and click area cover the whole chip
            // including the horizontal padding. The adaptWidth(28f) height applies inside that
            // padding and, with zero vertical padding, sets the chip height.
            Box(
                modifier = Modifier
                    .widthIn(min = adaptWidth(62f))
                    .background(
                        Color(if (isSelected) 0xFFFFF3F5 else 0xFFF5F5F5),
                        RoundedCornerShape(adaptWidth(2f)),
                    )
                    .then(
                        if (isSelected) Modifier.border(
                            adaptWidth(1f),
                            Color(0xFFD61B30),
                            RoundedCornerShape(adaptWidth(2f))
                        )
                        else Modifier
                    )
                    .clickable(onClick = SelectSpecItemAction(selectedByGroup, gIndex, item))
                    .padding(horizontal = adaptWidth(11f), vertical = 0.dp)
                    .height(adaptWidth(28f)),
                contentAlignment = Alignment.Center,
            ) {
                // The text colour follows the same selection flag and matches the border colour
                // when the chip is selected.
                Text(
                    item.spec_value,
                    color = if (isSelected) Color(0xFFD61B30) else Color(0xFF323232),
                    fontSize = adaptSp(13f)
                )
            }
        }
    }
}
