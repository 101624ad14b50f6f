/*
 * Edit action writing the shown Boolean to permissionShownKey, replacing any value stored there
 * before.
 */
package com.dradedex.ghaorignal.utils

import androidx.datastore.preferences.core.MutablePreferences

internal class SetPermissionShownEdit(private val manager: PreferenceManager, private val shown: Boolean) : suspend (MutablePreferences) -> Unit { override suspend fun invoke(preferences: MutablePreferences) { preferences[manager.permissionShownKey] = shown } }
