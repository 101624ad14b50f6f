/*
 * Saves the image at imgUrl via saveImageToDownloads, then reports success or failure once through
 * the view model's message.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

/** 保存图片并通过 [AppViewModel] 提示结果。 */
internal suspend fun saveAndReportOnce(
    context: Context,
    imgUrl: String,
    appViewModel: AppViewModel
) {
    val ok = saveImageToDownloads(context, imgUrl)
    appViewModel.showMessage(if (ok) "已保存到图片目录" else "保存失败")
}
