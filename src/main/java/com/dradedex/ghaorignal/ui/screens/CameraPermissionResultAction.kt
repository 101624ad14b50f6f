/*
 * Handles the camera permission result as a Boolean callback. When granted, it creates a new file
 * in the activity's cache directory, turns it into a content URI through FileProvider, stores that
 * URI in tempPhotoUri and launches the camera with it, so the picture result can later read the
 * same URI. When denied, it shows a short toast whose text depends on whether a rationale may
 * still be shown.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import java.io.File

internal class CameraPermissionResultAction(
    private val context: Context,
    private val takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val activity: ComponentActivity,
    private val tempPhotoUri: MutableState<Uri?>,
) : Function1<Boolean, Unit> {
    override operator fun invoke(granted: Boolean) {
        if (granted) {
            // The millisecond timestamp makes each name distinct, such as pay_123.jpg; context
            // must be a ComponentActivity or this cast throws.
            val file: File =
                File(
                    (context as ComponentActivity).cacheDir,
                    "pay_" + System.currentTimeMillis() + ".jpg"
                )
            // The authority must match a FileProvider configured for packageName +
            // ".fileProvider", or getUriForFile throws.
            val uri: Uri =
                FileProvider.getUriForFile(
                    context,
                    (context as ComponentActivity).packageName + ".fileProvider",
                    file
                )
            // Stored before the launch so a result handler reading this state, such as
            // TakePictureResultAction, can find the file the camera wrote.
            tempPhotoUri.value = uri
            takePictureLauncher.launch(uri)
        } else {
            // No rationale after a denial means the permission can only be enabled in settings
            val shouldShowRationale: Boolean =
                ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")
            val msg: String =
                if (!shouldShowRationale) "相机权限已关闭，请到设置开启" else "已拒绝相机权限"
            Toast.makeText(
                context,
                msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
