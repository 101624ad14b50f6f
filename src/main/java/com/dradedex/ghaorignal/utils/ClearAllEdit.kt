/*
 * Preferences edit action that removes every key from the MutablePreferences it is given.
 */
package com.dradedex.ghaorignal.utils

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearAllEdit : suspend (MutablePreferences) -> Unit { override suspend fun invoke(preferences: MutablePreferences) { preferences.clear() } }
