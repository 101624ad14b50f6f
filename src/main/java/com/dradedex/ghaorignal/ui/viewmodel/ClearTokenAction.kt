/*
 * Clears the stored token through the view model's preference manager when invoked from a
 * coroutine.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * logOut() coroutine body
 */
internal class ClearTokenAction(
    private val model: MemberViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.preferenceManager.clearToken()
    }
}
