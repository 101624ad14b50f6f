/*
 * Renders one lazy-list item for a product's detail body: a bold fixed heading, then the given
 * content string handed to AutoHeightWebView at full width, then a bottom gap. Sizes other than
 * the zero vertical padding go through adaptWidth and adaptSp instead of raw dp or sp values.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth

/**
 * As an extension on LazyItemScope it can only be called inside a lazy list item block, although
 * the body uses nothing from that scope.
 */
@Composable
fun LazyItemScope.ProductDetailContentItem(content: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = adaptWidth(11f), vertical = 0.dp)
    ) {

        Text(
            text = "商品详情",
            modifier = Modifier.padding(vertical = adaptWidth(14f)),
            color = Color(0xFF323232),
            fontSize = adaptSp(14f),
            fontWeight = FontWeight.ExtraBold,
        )

        AutoHeightWebView(text = content, modifier = Modifier.fillMaxWidth())

        // Leaves a 30-unit adapted gap under the content before the next list item.
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(adaptWidth(30f)))

    }

}
