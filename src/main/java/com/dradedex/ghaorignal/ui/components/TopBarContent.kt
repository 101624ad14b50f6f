/*
 * Stores the TopBar arguments as a composable function object, and invoking it calls TopBar with
 * those stored values in constructor order.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TopBarContent(
    private val title: String,
    private val modifier: Modifier,
    private val showBack: Boolean,
    private val onBackClick: (() -> Unit)?,
    private val rightContent: (@Composable () -> Unit)?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopBar(title, modifier, showBack, onBackClick, rightContent)
    }
}
