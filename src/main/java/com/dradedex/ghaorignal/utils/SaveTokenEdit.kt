/*
 * Edit action writing the token to txToken, the same key ClearTokenEdit removes.
 */
package com.dradedex.ghaorignal.utils

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveTokenEdit(private val manager: PreferenceManager, private val token: String) : suspend (MutablePreferences) -> Unit { override suspend fun invoke(preferences: MutablePreferences) { preferences[manager.txToken] = token } }
