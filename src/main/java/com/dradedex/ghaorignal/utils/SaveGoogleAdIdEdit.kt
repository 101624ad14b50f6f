/*
 * Edit action writing the supplied gaid string to the manager's keyAdId, replacing whatever value
 * was there.
 */
package com.dradedex.ghaorignal.utils

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveGoogleAdIdEdit(private val manager: PreferenceManager, private val gaid: String) : suspend (MutablePreferences) -> Unit { override suspend fun invoke(preferences: MutablePreferences) { preferences[manager.keyAdId] = gaid } }
