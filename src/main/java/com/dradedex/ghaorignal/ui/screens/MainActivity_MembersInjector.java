/*
 * Sets MainActivity.preferenceManager from a Provider. injectMembers asks the stored provider for
 * one value per call and passes it to the static injectPreferenceManager.
 * MainActivityInjectionListener also calls that setter directly, with a value from the singleton
 * component.
 */
package com.dradedex.ghaorignal.ui.screens;

import com.dradedex.ghaorignal.utils.PreferenceManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public MainActivity_MembersInjector(
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new MainActivity_MembersInjector(preferenceManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call asks the provider again; whether the same object comes back depends on that
    // provider.
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  @InjectedFieldSignature("com.dradedex.ghaorignal.ui.screens.MainActivity.preferenceManager")
  public static void injectPreferenceManager(MainActivity instance,
      PreferenceManager preferenceManager) {
    // This is a plain field write with no null check.
    instance.preferenceManager = preferenceManager;
  }
}
