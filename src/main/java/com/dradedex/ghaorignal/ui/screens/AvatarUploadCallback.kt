package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * Handle the upload result for avatar image.
 * @param memberViewModel ViewModel for member data.
 * @param uploadedUrl Uploaded image URL/path.
 * @param localAvatar Local avatar path/URI state.
 */
fun AvatarUploadCallback(
    memberViewModel: MemberViewModel,
    uploadedUrl: String,
    localAvatar: MutableState<String>
) {
    // Show the uploaded URL at once, replacing the local URI set when the image was picked.
    localAvatar.value = uploadedUrl
    // Save the new avatar, then reload the member data
    memberViewModel.editMemberAvatar(uploadedUrl) {
        // The reload sits inside the callback, so it runs only after the update.
        memberViewModel.getMemberDetails()
    }
}
