/*
 * Handles the camera result: on success it reads the URI stored before the launch, puts it into
 * voucherUrl at once and uploads it, and a non-empty uploaded URL then replaces the local one. A
 * false result or a null stored URI leaves voucherUrl unchanged.
 */
package com.dradedex.ghaorignal.ui.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

internal class TakePictureResultAction(
    private val tempPhotoUri: MutableState<Uri?>,
    private val memberViewModel: MemberViewModel,
    private val voucherUrl: MutableState<String>,
) : Function1<Boolean, Unit> {
    override operator fun invoke(success: Boolean) {
        if (success) {
            val uri: Uri? = tempPhotoUri.value
            if (uri != null) {
                voucherUrl.value = uri.toString()
                memberViewModel.uploadImage(uri.toString()) { uploadedUrl ->
                    if (uploadedUrl.length > 0) voucherUrl.value =
                        uploadedUrl
                }
            }
        }
    }
}
