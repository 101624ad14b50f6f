/*
 * Handles the image picker result: a null URI changes nothing; otherwise the local URI goes into
 * voucherUrl at once, then uploadImage may replace it with the uploaded URL.
 */
package com.dradedex.ghaorignal.ui.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

internal class ImagePickerResultAction(
    private val memberViewModel: MemberViewModel,
    private val voucherUrl: MutableState<String>,
) : Function1<Uri?, Unit> {
    override fun invoke(uri: Uri?) {
        if (uri != null) {
            voucherUrl.value = uri.toString()
            memberViewModel.uploadImage(uri.toString()) { uploadedUrl ->
                if (uploadedUrl.length > 0) voucherUrl.value =
                    uploadedUrl
            }
        }
    }
}
