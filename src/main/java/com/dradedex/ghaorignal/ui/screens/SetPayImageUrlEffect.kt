package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.dradedex.ghaorignal.model.SetPayResponse

/**
 * 图片 URL 写入副作用
 * 本地图片 URL 为空时，将已保存的图片 URL 写入状态
 * @param type 1=微信 2=支付宝
 * @param imageUrl 图片 URL 状态
 * @param setPayResponse 支付信息状态
 */
suspend fun setPayImageUrlEffect(
    type: Int,
    imageUrl: MutableState<String>,
    setPayResponse: State<SetPayResponse?>
) {
    // Only an empty URL is filled, so a newly picked image is never replaced.
    if (imageUrl.value.isEmpty()) {
        // An unknown type or a null response leaves it empty.
        imageUrl.value =
            when (type) {
                1 -> setPayResponse.value?.wx_image
                2 -> setPayResponse.value?.zfb_image
                else -> null
            } ?: ""
    }
}
