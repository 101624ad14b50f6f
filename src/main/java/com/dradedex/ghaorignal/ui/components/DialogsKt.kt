/*
 * Wraps a login prompt and a privacy-agreement prompt in Compose dialogs, and provides two sizing
 * helpers that pass the current screen width in dp, with 375 as the reference, to ts and w.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

// ─── 登录提示弹窗 ───
@Composable
fun LoginDialog(
    onLoginClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Back presses and outside taps both go to onDismissRequest, so the caller decides whether the
    // dialog really closes.
    Dialog(onDismissRequest = onDismissRequest) {
        // LoginDialogContent receives the two callbacks, and its result is invoked right away
        // inside the dialog's content.
        LoginDialogContent(
            onLoginClick = onLoginClick,
            onCancelClick = onCancelClick
        )()
    }
}

// ─── 隐私协议弹窗 ───
@Composable
fun PrivacyDialog(
    onViewPrivacy: () -> Unit,
    onViewService: () -> Unit,
    onAgree: () -> Unit,
    onDisagree: () -> Unit,
    privacyUrl: String? = null,
    serviceUrl: String? = null,
    enabled: Boolean = true
) {
    // The dialog ignores back presses and outside taps, and its dismiss handler does nothing, so
    // it stays on screen until the caller removes it from composition.
    Dialog(
        onDismissRequest = { /* 不可关闭 */ },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false   // 由 content 自己决定宽度
        )
    ) {
        // The content receives privacyUrl, a null privacyHtml and only the agree and disagree
        // callbacks.
        PrivacyDialogContent(
            privacyUrl = privacyUrl,
            privacyHtml = null,
            onDisagree = onDisagree,
            onAgree = onAgree
        )()
    }
}

// ─── 响应式工具函数 ───
// 以 375dp 屏宽为基准按比例缩放
@Composable
fun adaptSp(sp: Float): TextUnit = ts(sp, LocalConfiguration.current.screenWidthDp, 375f)

/**
 * This reads the same LocalConfiguration width as adaptSp, so both recompute when the screen width
 * changes, for example on rotation.
 */
@Composable
fun adaptWidth(dp: Float): Dp = w(dp, LocalConfiguration.current.screenWidthDp, 375f)
