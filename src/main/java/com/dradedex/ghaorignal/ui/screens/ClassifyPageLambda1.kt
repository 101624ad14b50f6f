/*
 * Provides lazy-list item content that shows the fish2 drawable, labelled "no data" for
 * accessibility. All its offsets and sizes pass through adaptWidth.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.adaptWidth

/**
 * The LazyItemScope receiver lets this lambda be passed wherever lazy-list item content is
 * expected.
 */
internal val ClassifyPageLambda1: @Composable LazyItemScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.fish2),

        contentDescription = "no data",
        modifier = Modifier.padding(top = 160f.adaptWidth()).size(
            width = 76f.adaptWidth(),
            height = 108f.adaptWidth()
        )
    )
}
