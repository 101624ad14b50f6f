/*
 * Builds AppViewModel instances for injection from three providers: an API service, a shared
 * notice UI state and a preference manager. The constructor only stores the providers. Each get()
 * call reads all three and hands them to newInstance, which callers can also use directly when the
 * dependencies are already in hand.
 */
package com.dradedex.ghaorignal.ui.viewmodel;

import com.dradedex.ghaorignal.network.ApiService;
import com.dradedex.ghaorignal.ui.screens.NoticeUiState;
import com.dradedex.ghaorignal.utils.PreferenceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<ApiService> apiProvider;

  private final Provider<NoticeUiState> globalProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public AppViewModel_Factory(Provider<ApiService> apiProvider,
      Provider<NoticeUiState> globalProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.apiProvider = apiProvider;
    this.globalProvider = globalProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public AppViewModel get() {
    // Asks every provider on each call and returns a new AppViewModel, so no view model is cached
    // here; whether the dependencies are shared depends on their own bindings.
    return newInstance(apiProvider.get(), globalProvider.get(), preferenceManagerProvider.get());
  }

  public static AppViewModel_Factory create(Provider<ApiService> apiProvider,
      Provider<NoticeUiState> globalProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new AppViewModel_Factory(apiProvider, globalProvider, preferenceManagerProvider);
  }

  public static AppViewModel newInstance(ApiService api, NoticeUiState global,
      PreferenceManager preferenceManager) {
    return new AppViewModel(api, global, preferenceManager);
  }
}
