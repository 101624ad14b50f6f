/*
 * Edit action that removes only the entry under the manager's productDataKey, leaving other
 * preferences untouched.
 */
package com.dradedex.ghaorignal.utils

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearAppsFlyerEdit(private val manager: PreferenceManager) : suspend (MutablePreferences) -> Unit { override suspend fun invoke(preferences: MutablePreferences) { preferences.remove(manager.productDataKey) } }
