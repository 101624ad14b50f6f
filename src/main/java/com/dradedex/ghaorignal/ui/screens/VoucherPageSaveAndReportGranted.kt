/*
 * Saves the image at imgUrl through saveImageToDownloads, then shows one message through the view
 * model for success or failure.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

/** 权限通过后保存并提示结果（供权限回调复用）。 */
internal suspend fun saveAndReportGranted(
    context: Context,
    imgUrl: String,
    appViewModel: AppViewModel
) {
    val ok = saveImageToDownloads(context, imgUrl)
    appViewModel.showMessage(if (ok) "已保存到图片目录" else "保存失败")
}
