/*
 * Hilt application class; Hilt injects the ApiService and PreferenceManager fields, and onCreate
 * adds nothing beyond the superclass.
 */
package com.dradedex.ghaorignal

import com.dradedex.ghaorignal.network.ApiService
import com.dradedex.ghaorignal.utils.PreferenceManager

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

@HiltAndroidApp
class MyApplication : Hilt_MyApplication() {

    @Inject
    lateinit var api: ApiService
    @Inject
    lateinit var preferenceManager: PreferenceManager
    override fun onCreate() {
        // Hilt injects fields inside the generated base onCreate, so api and preferenceManager are
        // usable only after this call.
        super.onCreate()
    }
}
