package com.dradedex.ghaorignal.ui.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * Handle the selected avatar URI.
 * @param memberViewModel ViewModel for member data.
 * @param uri Selected image URI.
 * @param localAvatar Local avatar path/URI state.
 */
fun AvatarPickCallback(
    memberViewModel: MemberViewModel,
    uri: Uri?,
    localAvatar: MutableState<String>
) {
    // On a null URI, such as when the picker returns nothing, state stays unchanged and no upload
    // starts.
    if (uri != null) {
        // Preview the local URI first; the upload callback later overwrites it with the uploaded
        // URL.
        localAvatar.value = uri.toString()
        memberViewModel.uploadImage(uri.toString()) { uploadedUrl ->
            AvatarUploadCallback(
                memberViewModel = memberViewModel,
                uploadedUrl = uploadedUrl,
                localAvatar = localAvatar
            )
        }
    }
}
