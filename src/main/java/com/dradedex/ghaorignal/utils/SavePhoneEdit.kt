/*
 * Edit action writing the phone string to the txPhoneCode key; ClearPhoneEdit removes that same
 * key.
 */
package com.dradedex.ghaorignal.utils

import androidx.datastore.preferences.core.MutablePreferences

internal class SavePhoneEdit(private val manager: PreferenceManager, private val phone: String) : suspend (MutablePreferences) -> Unit { override suspend fun invoke(preferences: MutablePreferences) { preferences[manager.txPhoneCode] = phone } }
