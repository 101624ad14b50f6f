/*
 * Flow collector turning each Preferences snapshot into its privacy-agreed flag, emitting false
 * when unset; any non-Preferences value fails the cast.
 */
package com.dradedex.ghaorignal.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PrivacyAgreedMapper(private val collector: FlowCollector<Any?>, val preferenceManager: PreferenceManager) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val agreed = (value as Preferences)[preferenceManager.privacyAgreedKey] ?: false
        collector.emit(agreed)
    }
}
