/*
 * Builds AuthInterceptor objects that need a PreferenceManager. get() asks the stored Provider for
 * a PreferenceManager and passes it to newInstance, which calls the constructor.
 */
package com.dradedex.ghaorignal.network;

import com.dradedex.ghaorignal.utils.PreferenceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public AuthInterceptor_Factory(Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Nothing is cached here: each get() call asks the provider again and builds a new
    // AuthInterceptor.
    return newInstance(preferenceManagerProvider.get());
  }

  public static AuthInterceptor_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new AuthInterceptor_Factory(preferenceManagerProvider);
  }

  /**
   * Lets a caller that already holds a PreferenceManager skip the Provider.
   */
  public static AuthInterceptor newInstance(PreferenceManager preferenceManager) {
    return new AuthInterceptor(preferenceManager);
  }
}
