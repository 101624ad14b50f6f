/*
 * Builds SettingsViewModel instances for injection. Unlike the other view-model factories here, it
 * takes an Android Application provider instead of an API service, along with the shared notice UI
 * state provider. get() resolves both and passes them to newInstance in the same order.
 */
package com.dradedex.ghaorignal.ui.viewmodel;

import android.app.Application;

import com.dradedex.ghaorignal.ui.screens.NoticeUiState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NoticeUiState> globalStateProvider;

  public SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NoticeUiState> globalStateProvider) {
    this.applicationProvider = applicationProvider;
    this.globalStateProvider = globalStateProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are read on each call, so every call yields a new SettingsViewModel; whether
    // the Application or state objects are shared depends on their bindings.
    return newInstance(applicationProvider.get(), globalStateProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NoticeUiState> globalStateProvider) {
    return new SettingsViewModel_Factory(applicationProvider, globalStateProvider);
  }

  public static SettingsViewModel newInstance(Application application, NoticeUiState globalState) {
    return new SettingsViewModel(application, globalState);
  }
}
