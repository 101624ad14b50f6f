package com.dradedex.ghaorignal.network

import android.content.Context

import com.dradedex.ghaorignal.utils.PreferenceManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's one ApiService: OkHttp carrying AuthInterceptor, Gson, and Retrofit on the shop
 * address the user selected (SharedPreferences "base_urls", key "selected").
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    @Provides
    @Singleton
    fun provideApiService(
        @ApplicationContext context: Context,
        preferenceManager: PreferenceManager,
    ): ApiService {
        val prefs = context.getSharedPreferences("base_urls", Context.MODE_PRIVATE)
        val baseUrl = prefs.getString("selected", "https://app.example/") ?: "https://app.example/"
        val client = OkHttpClient.Builder()
            // The address is read again for every call, so one selected later applies to this
            // same ApiService.
            .addInterceptor { chain ->
                val selected = prefs.getString("selected", baseUrl) ?: baseUrl
                val url = chain.request().url.toString()
                chain.proceed(
                    if (selected == baseUrl || !url.startsWith(baseUrl)) chain.request()
                    else chain.request().newBuilder().url(selected + url.removePrefix(baseUrl)).build()
                )
            }
            .addInterceptor(AuthInterceptor(preferenceManager))
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
