package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// The scan prompt's and camera-permission dialog's button labels, titles and text
// (HomeNewPageComposables.content1–8; content8 draws HomeNewPageLambda8).

/** Scan prompt's confirm button label. */
internal val HomeNewPageLambda1: @Composable RowScope.() -> Unit = {
    Text("确定")
}

/** Scan prompt's cancel button label. */
internal val HomeNewPageLambda2: @Composable RowScope.() -> Unit = {
    Text("取消")
}

/** Scan prompt's title. */
internal val HomeNewPageLambda3: @Composable () -> Unit = {
    Text("提示")
}

/** Scan prompt's text. */
internal val HomeNewPageLambda4: @Composable () -> Unit = {
    Text("扫一扫需要使用相机权限，是否允许？")
}

/** Camera-permission dialog's confirm button label. */
internal val HomeNewPageLambda5: @Composable RowScope.() -> Unit = {
    Text("去设置")
}

/** Camera-permission dialog's cancel button label. */
internal val HomeNewPageLambda6: @Composable RowScope.() -> Unit = {
    Text("取消")
}

/** Camera-permission dialog's title. */
internal val HomeNewPageLambda7: @Composable () -> Unit = {
    Text("权限申请")
}

/** Camera-permission dialog's text. */
internal val HomeNewPageLambda8Text: @Composable () -> Unit = {
    HomeNewPageLambda8.invoke()
}
