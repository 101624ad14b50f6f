/*
 * Returns the preferences DataStore file for the name "auth", resolved through the given context
 * on each call.
 */
package com.dradedex.ghaorignal.utils

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

internal class DataStoreFileProvider(private val context: Context) : () -> File { override fun invoke(): File = context.preferencesDataStoreFile("auth") }
