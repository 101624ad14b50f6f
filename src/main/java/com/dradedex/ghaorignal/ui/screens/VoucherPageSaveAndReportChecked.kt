/*
 * Launches saveAndReportOnce in the given scope and returns immediately, so callers that are not
 * suspending can start a save.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 在 [scope] 中启动保存并提示结果。 */
internal fun saveAndReportChecked(
    context: Context,
    imgUrl: String,
    appViewModel: AppViewModel,
    scope: CoroutineScope
) {
    scope.launch { saveAndReportOnce(context, imgUrl, appViewModel) }
}
