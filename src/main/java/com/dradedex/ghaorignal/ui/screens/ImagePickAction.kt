package com.dradedex.ghaorignal.ui.screens

import androidx.activity.compose.ManagedActivityResultLauncher
import android.net.Uri

/**
 * Launch the image picker flow.
 * @param pickImage Launcher that picks an image.
 */
fun ImagePickAction(
    pickImage: ManagedActivityResultLauncher<String, Uri>
) {
    // The launcher input is a MIME pattern that accepts any image subtype.
    pickImage.launch("image/*")
}
