/*
 * Starts the system image picker through a Compose activity-result launcher.
 */
package com.dradedex.ghaorignal.ui.screens

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * 图片选择动作处理器
 * 触发系统图片选择器
 */
class PickImageAction(
    private val pickImage: ManagedActivityResultLauncher<String, Uri>
) : Function0<Unit> {
    override fun invoke() = pickImage.launch("image/*")
}
