/*
 * Copies an uploaded image address into the shared imageUrl state.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 图片上传完成回调
 * 上传地址非空时回写 imageUrl
 */
class ImageUploadedCallback(
    private val imageUrl: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(uploadedUrl: String) {
        // An empty result keeps the earlier value, such as the local preview set by
        // PickImageCallback.
        if (uploadedUrl.isNotEmpty()) imageUrl.value = uploadedUrl
    }
}
