/*
 * Holds one preferences DataStore for the token, privacy and permission values, exposing reads as
 * flows and writes as suspend edits. Every flow is a PreferenceFlow over the same dataStore.data,
 * and its kind number picks the mapper: 0 token, 1 permission shown, 2 privacy agreed.
 */
package com.dradedex.ghaorignal.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Singleton, so only one DataStore instance opens the backing file in the process.
 */
@Singleton
class PreferenceManager @Inject constructor(
    @ApplicationContext
    context: Context
) {
    internal val productDataKey: Preferences.Key<String> = stringPreferencesKey("appsflyer_data")
    val privacyAgreedKey: Preferences.Key<Boolean> = booleanPreferencesKey("privacy_agreed")
    val permissionShownKey: Preferences.Key<Boolean> = booleanPreferencesKey("permission_shown")
    val txToken: Preferences.Key<String> = stringPreferencesKey("token")
    val txPhoneCode: Preferences.Key<String> = stringPreferencesKey("phone")
    internal val keyMocked: Preferences.Key<Boolean> = booleanPreferencesKey("mocked")
    val keyAdId: Preferences.Key<String> = stringPreferencesKey("google_ad_id")
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = DataStoreFileProvider(context)
    )
    /**
     * The cast holds because TokenStringMapper always emits a String, "" when nothing is stored.
     */
    @Suppress("UNCHECKED_CAST")
    val tokenFlow = PreferenceFlow(
        dataStore.data,
        this,
        0,
    ) as Flow<String>
    /**
     * Left uncast, so collectors receive Any? holding the Boolean from PermissionShownMapper.
     */
    val permissionShownFlow = PreferenceFlow(
        dataStore.data,
        this,
        1,
    )
    @Suppress("UNCHECKED_CAST")
    val privacyAgreedFlow = PreferenceFlow(
        dataStore.data,
        this,
        2,
    ) as Flow<Boolean>
    suspend fun saveToken(tx: String) {
        dataStore.edit {
            it[txToken] = tx
        }
    }
    suspend fun setPrivacyAgreed() {
        dataStore.edit {
            it[privacyAgreedKey] = true
        }
    }
    /**
     * Writes "" instead of removing the key, so tokenFlow emits "" whether the token was cleared
     * or never saved.
     */
    suspend fun clearToken() {
        dataStore.edit {
            it[txToken] = ""
        }
    }
}
