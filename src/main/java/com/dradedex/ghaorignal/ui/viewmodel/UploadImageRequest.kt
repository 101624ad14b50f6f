/*
 * Suspend function object that sends one multipart image part through the uploadImage API call and
 * returns the typed UploadImageResponse wrapper.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.UploadImageResponse
import okhttp3.MultipartBody

internal class UploadImageRequest(
    private val model: MemberViewModel,
    private val part: MultipartBody.Part
) : suspend () -> BaseResponse<UploadImageResponse> {
    override suspend operator fun invoke() = model.api.uploadImage(part)
}
