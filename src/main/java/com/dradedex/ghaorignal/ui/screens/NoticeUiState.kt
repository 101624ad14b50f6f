/*
 * Holds the notice screen's observable loading, refreshing and message values as MutableStateFlow
 * objects, along with nullable callback slots that start as null and are assigned from outside.
 * messageFlow is the same flow object as message, so showMessage updates both at once.
 */
package com.dradedex.ghaorignal.ui.screens

import kotlinx.coroutines.flow.MutableStateFlow

class NoticeUiState {
    public val loading: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    public val message: MutableStateFlow<String?> =
        MutableStateFlow(null)

    public val refreshing: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    public val messageFlow: MutableStateFlow<String?> = message

    public var onBackClick: (() -> Unit)? = null

    public var onRefresh: (() -> Unit)? = null

    public var onNoticeClick: ((() -> Unit) -> Unit)? = null

    public var onReload: (() -> Unit)? = null

    public var onDismiss: (() -> Unit)? = null

    public var onLoadMore: (() -> Unit)? = null

    public var onHome: (() -> Unit)? = null

    public var onSetBaseUrl: (() -> Unit)? = null

    public var isDefaultBaseUrl: (() -> Boolean)? = null

    public var onRestart: (() -> Unit)? = null

    /**
     * Setting text equal to the current value emits nothing, because a StateFlow skips equal
     * values.
     */
    public fun showMessage(message: String) {
        this.message.value = message
    }
}
