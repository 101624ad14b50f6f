/*
 * Shows a short toast about the missing storage permission only when granted is false; a true
 * result shows nothing.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.widget.Toast

private fun PermissionResultToast(context: Context, granted: Boolean) {
    if (!granted) Toast.makeText(context, "未授予存储权限，无法保存", Toast.LENGTH_SHORT).show()
}
