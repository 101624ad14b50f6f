/*
 * Edit action removing the value under the manager's txToken key, leaving other preferences as
 * they were.
 */
package com.dradedex.ghaorignal.utils

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearTokenEdit(private val manager: PreferenceManager) : suspend (MutablePreferences) -> Unit { override suspend fun invoke(preferences: MutablePreferences) { preferences.remove(manager.txToken) } }
