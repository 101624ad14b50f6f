/*
 * Passes the response's file_path to onSuccess, or shows a failure message when the response or
 * its path is null or empty.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.UploadImageResponse

internal class UploadImageSuccess(
    private val model: MemberViewModel,
    private val onSuccess: (String) -> Unit
) : (UploadImageResponse?) -> Unit {
    override fun invoke(response: UploadImageResponse?) {
        val filePath = response?.file_path ?: ""
        if (filePath.isEmpty()) {
            model.globalState.showMessage("上传失败")
        } else {
            onSuccess(filePath)
        }
    }
}
