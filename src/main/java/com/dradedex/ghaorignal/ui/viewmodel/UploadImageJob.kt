/*
 * Uploads the image behind a content URI by copying it into a file in the app cache and wrapping
 * that file as a multipart form part named iFile. It then hands an UploadImageRequest and an
 * UploadImageSuccess to the view model's requestApi. The request lambda deletes the cache file in
 * a finally block, whether the call returns or throws. A null input stream, or any exception
 * thrown here, is shown through globalState.showMessage rather than rethrown.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class UploadImageJob(
    private val model: MemberViewModel,
    private val uriString: String,
    private val onSuccess: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val uri = Uri.parse(uriString)
            // The millisecond timestamp keeps names apart between uploads; the .jpg suffix is
            // fixed whatever the real image format.
            val fileName = "upload_${System.currentTimeMillis()}.jpg"
            // Copy the picked image into the cache dir so it can be sent as a multipart file
            val file = File(model.appContext.cacheDir, fileName)
            model.appContext.contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(file).use { outputStream -> inputStream.copyTo(outputStream) }
            } ?: run {
                model.globalState.showMessage("无法读取图片")
                return
            }
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("iFile", file.name, requestBody)
            model.requestApi(
                // The cache copy is deleted once the upload has sent it, whatever the answer.
                request = { try { UploadImageRequest(model, part)() } finally { file.delete() } },
                onSuccess = UploadImageSuccess(model, onSuccess)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            model.globalState.showMessage(e.message ?: "上传失败")
        }
    }
}
