/*
 * Singleton composable that shows a fixed message asking the user to enable camera permission in
 * settings before scanning.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object HomeNewPageLambda8 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text("请前往设置开启相机权限后再使用扫一扫功能。")
    }
}
