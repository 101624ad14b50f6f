/*
 * Edit action removing the value under the manager's txPhoneCode key; other keys stay as they
 * were.
 */
package com.dradedex.ghaorignal.utils

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearPhoneEdit(private val manager: PreferenceManager) : suspend (MutablePreferences) -> Unit { override suspend fun invoke(preferences: MutablePreferences) { preferences.remove(manager.txPhoneCode) } }
