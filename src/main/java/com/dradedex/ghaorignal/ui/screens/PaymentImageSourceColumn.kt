/*
 * Renders the two rows of the image-source choice, take photo and choose from album, each a
 * full-width clickable text. Both rows first clear showPickDialog. The photo row checks the camera
 * permission: if granted it creates a cache file, stores its FileProvider URI in tempPhotoUri and
 * launches the camera; otherwise it raises showCameraExplainDialog so the explanation and
 * permission buttons can ask for access. The album row launches the picker for any image type, and
 * its result is handled by whatever callback that launcher was registered with.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import java.io.File

@Composable
private fun PaymentImageSourceColumn(
    context: Context,
    takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    showPickDialog: MutableState<Boolean>,
    tempPhotoUri: MutableState<Uri?>,
    showCameraExplainDialog: MutableState<Boolean>,
    imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
) {
    androidx.compose.foundation.layout.Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        var modifier: Modifier =
            Modifier.fillMaxWidth()
                .padding(vertical = 8.dp).clickable(
                onClick = fun() {
                    // Closing the choice first means it is gone whether the camera or the
                    // explanation dialog comes next.
                    showPickDialog.value = false
                    val hasPermission: Int =
                        ActivityCompat.checkSelfPermission(
                            context,
                            "android.permission.CAMERA"
                        )
                    // 0 equals PackageManager.PERMISSION_GRANTED; any other result routes to the
                    // explanation dialog.
                    if (hasPermission == 0) {
                        // Same file and URI steps as CameraPermissionResultAction, so both paths
                        // name files pay_<millis>.jpg; context must be a ComponentActivity or the
                        // cast throws.
                        val file: File =
                            File(
                                (context as ComponentActivity).cacheDir,
                                "pay_" + System.currentTimeMillis() + ".jpg"
                            )
                        val uri: Uri =
                            FileProvider.getUriForFile(
                                context,
                                (context as ComponentActivity).packageName + ".fileProvider",
                                file
                            )
                        // Set before the launch so the take-picture result can read which URI the
                        // camera filled.
                        tempPhotoUri.value = uri
                        takePictureLauncher.launch(uri)
                    } else {
                        // Explain why the camera is needed before asking for the permission
                        showCameraExplainDialog.value = true
                    }
                },
            )
        // Packed ARGB value passed to Color(Long) for the photo row text.
        var textColorPrimary: Long = 0xFFF03D2F
        androidx.compose.material3.Text(
            text = "拍照",
            modifier = modifier,
            color = Color(textColorPrimary),
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(8.dp))
        var modifier3: Modifier =
            Modifier.fillMaxWidth()
                .padding(vertical = 8.dp).clickable(
                onClick = fun() {
                    showPickDialog.value = false
                    imagePickerLauncher.launch("image/*")
                },
            )
        // Packed ARGB value passed to Color(Long) for the album row text.
        var textColorSecondary: Long = 0xFF323232
        androidx.compose.material3.Text(
            text = "从相册选择",
            modifier = modifier3,
            color = Color(textColorSecondary),
        )
    }
}
