/*
 * Edit action storing the given JSON string under productDataKey, overwriting any earlier value at
 * that key.
 */
package com.dradedex.ghaorignal.utils

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveAppsFlyerDataEdit(private val manager: PreferenceManager, private val json: String) : suspend (MutablePreferences) -> Unit { override suspend fun invoke(preferences: MutablePreferences) { preferences[manager.productDataKey] = json } }
