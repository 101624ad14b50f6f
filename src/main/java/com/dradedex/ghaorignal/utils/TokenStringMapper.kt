/*
 * Flow collector turning each Preferences snapshot into the stored token string, emitting "" when
 * the token key is absent.
 */
package com.dradedex.ghaorignal.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TokenStringMapper(private val collector: FlowCollector<Any?>, val preferenceManager: PreferenceManager) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val token = (value as Preferences)[preferenceManager.txToken] ?: ""
        return collector.emit(token)
    }
}
