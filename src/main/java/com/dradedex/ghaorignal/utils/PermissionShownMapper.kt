/*
 * Flow collector turning each Preferences snapshot into its permission-shown flag, emitting false
 * when unset; any non-Preferences value fails the cast.
 */
package com.dradedex.ghaorignal.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PermissionShownMapper(private val collector: FlowCollector<Any?>, val preferenceManager: PreferenceManager) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val shown = (value as Preferences)[preferenceManager.permissionShownKey] ?: false
        collector.emit(shown)
    }
}
