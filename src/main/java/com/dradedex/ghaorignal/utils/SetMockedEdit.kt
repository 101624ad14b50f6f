/*
 * Edit action storing the mocked Boolean under keyMocked, overwriting any previous flag at that
 * key.
 */
package com.dradedex.ghaorignal.utils

import androidx.datastore.preferences.core.MutablePreferences

internal class SetMockedEdit(private val manager: PreferenceManager, private val mocked: Boolean) : suspend (MutablePreferences) -> Unit { override suspend fun invoke(preferences: MutablePreferences) { preferences[manager.keyMocked] = mocked } }
