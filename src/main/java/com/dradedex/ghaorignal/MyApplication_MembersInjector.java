/*
 * Sets the api and preferenceManager fields of a MyApplication from two Providers. injectMembers
 * asks each provider for one value per call and hands it to the matching static setter. The static
 * setters can also be called on their own with values already in hand. The two Providers are
 * stored at construction and never replaced.
 */
package com.dradedex.ghaorignal;

import com.dradedex.ghaorignal.network.ApiService;
import com.dradedex.ghaorignal.utils.PreferenceManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<ApiService> apiProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public MyApplication_MembersInjector(Provider<ApiService> apiProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.apiProvider = apiProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<MyApplication> create(Provider<ApiService> apiProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new MyApplication_MembersInjector(apiProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    // The api field is set before preferenceManager, and each provider's get() runs once per
    // injectMembers call.
    injectApi(instance, apiProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  @InjectedFieldSignature("com.dradedex.ghaorignal.MyApplication.api")
  public static void injectApi(MyApplication instance, ApiService api) {
    // This is a direct field write, so MyApplication.api must be visible from this package and not
    // private.
    instance.api = api;
  }

  @InjectedFieldSignature("com.dradedex.ghaorignal.MyApplication.preferenceManager")
  public static void injectPreferenceManager(MyApplication instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
