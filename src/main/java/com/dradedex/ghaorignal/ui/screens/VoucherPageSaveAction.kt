/*
 * Runs when the save button is pressed. An empty image URL only shows a message. Otherwise, when
 * needsLegacyPermission is set, saving needs WRITE_EXTERNAL_STORAGE and asks for it if it has not
 * been granted yet. Without that flag, saving starts at once. Both save paths go through
 * saveAndReportChecked in the given scope.
 */
package com.dradedex.ghaorignal.ui.screens

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope

/** 保存按钮点击：旧版系统需先获得存储权限，否则直接保存。 */
internal class VoucherPageSaveAction(
    private val imgUrl: String,
    private val appViewModel: AppViewModel,
    private val needsLegacyPermission: Boolean,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        if (imgUrl == "") {
            appViewModel.showMessage("暂无可保存图片")
            return
        }
        if (needsLegacyPermission) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                saveAndReportChecked(context, imgUrl, appViewModel, scope)
            } else {
                // Nothing is saved in this call; the grant or refusal comes back through the
                // launcher's callback.
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            saveAndReportChecked(context, imgUrl, appViewModel, scope)
        }
    }
}
