/*
 * Handles the picker result by showing the chosen Uri as a preview, uploading it via
 * MemberViewModel, then letting ImageUploadedCallback swap in the returned address.
 */
package com.dradedex.ghaorignal.ui.screens

import android.net.Uri

import androidx.compose.runtime.MutableState

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * 图片选择回调
 * 选中图片后立即显示预览并上传，上传返回非空地址时覆盖
 */
class PickImageCallback(
    private val memberViewModel: MemberViewModel,
    private val imageUrl: MutableState<String>
) : Function1<Uri?, Unit> {

    override fun invoke(uri: Uri?) {
        // A null Uri, as when picking is cancelled, changes nothing.
        uri?.let {
            imageUrl.value = it.toString()
            memberViewModel.uploadImage(
                uriString = it.toString(),
                onSuccess =
                    ImageUploadedCallback(
                        imageUrl
                    )
            )
        }
    }

}
