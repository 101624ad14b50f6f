/*
 * Pointer input handler that listens for taps and sends a double tap to a HomeLabelAddressClick
 * built from the navController; no other tap callback is registered.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.navigation.NavHostController

/**
 * 导航处理类，处理双击事件
 */
class TapNavigationHandler(
    val navController: NavHostController
) : PointerInputEventHandler {
    // 处理输入事件
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onDoubleTap = HomeLabelAddressClick(navController)
        )
    }
}
