/*
 * Handles a storage-permission result: a grant launches saveAndReportGranted in the given scope,
 * and a refusal only shows a message.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 存储权限回调：授权后执行保存，否则弹提示。 */
internal class VoucherPagePermissionResult(
    private val scope: CoroutineScope,
    private val appViewModel: AppViewModel,
    private val context: Context,
    private val imgUrl: String
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // The save is launched rather than awaited, since invoke is not a suspending function.
        if (granted) scope.launch { saveAndReportGranted(context, imgUrl, appViewModel) }
        else appViewModel.showMessage("已拒绝存储权限，无法保存。可在系统设置中开启")
    }
}
