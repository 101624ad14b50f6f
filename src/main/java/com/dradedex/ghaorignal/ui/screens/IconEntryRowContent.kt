/*
 * Builds lazy-list content with one fixed-width, clickable column per nav entry, showing the
 * entry's icon above its centered name. As a function over LazyListScope, it can be passed
 * wherever a list's content lambda is expected. Each click reports the entry's position in the
 * list back to the caller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import coil.compose.SubcomposeAsyncImage
import com.dradedex.ghaorignal.model.NavBean
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth

internal class IconEntryRowContent(
    private val entries: List<NavBean>, // 入口列表
    private val itemWidth: Dp,          // 每个 item 的宽度
    private val onClick: (Int) -> Unit, // item 点击回调，传入 index
    private val dirty: Int,             // Compose 变更标记
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Makes one item per entry; the item lambda's index both selects the bean and is passed to
        // onClick, so callers map a click back by its position in entries.
        scope.items(
            count = entries.size,
            itemContent = {
                val bean = entries[it] // 当前 item 的图标Bean
                Column(                // 包装图标和标题
                    modifier = Modifier  // 固定宽度 + 顶部间距
                        .width(itemWidth)
                        .padding(
                            top = 4f.adaptWidth(),
                        )
                        .clickable { onClick(it) }, // 点击时传递当前 index
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Loads file_path asynchronously with Coil and crops it into a 40-unit square
                    // scaled by adaptWidth; no loading or error slot is passed.
                    SubcomposeAsyncImage(                                   // 显示图标
                        model = bean.file_path,                    // 图片路径
                        contentDescription = null,
                        modifier = Modifier.size(40f.adaptWidth()),         // 图标大小
                        contentScale = ContentScale.Crop
                    )
                    // The gap also uses adaptWidth, so spacing scales the same way as the icon
                    // size.
                    Spacer(modifier = Modifier.height(10f.adaptWidth()))    // 图标和文字之间的间距
                    // The title font scales through adaptSp rather than adaptWidth, and the text
                    // is centered within itemWidth.
                    Text(                                                    // 图标标题
                        text = bean.icon_name,                               // 图标标题
                        color = Color(0xFF666666),                      // 文字颜色
                        fontSize = 16f.adaptSp(),                          // 字体大小
                        textAlign = TextAlign.Center
                    )
                }
            }
        )
    }
}
