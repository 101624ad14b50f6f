/*
 * Builds LoginViewModel instances for injection from providers of an API service, a preference
 * manager and a shared notice UI state. The constructor stores them. get() resolves all three on
 * each call and passes them to newInstance, which also reorders them into the order the view
 * model's constructor expects.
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
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<ApiService> apiProvider;

  private final Provider<NoticeUiState> globalStateProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Takes the preference manager before the global state, unlike AppViewModel_Factory, so callers
   * of this constructor and of create must pass arguments in this order.
   */
  public LoginViewModel_Factory(Provider<ApiService> apiProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<NoticeUiState> globalStateProvider) {
    this.apiProvider = apiProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.globalStateProvider = globalStateProvider;
  }

  @Override
  public LoginViewModel get() {
    // A new LoginViewModel is built on every call; nothing is cached in this factory.
    return newInstance(apiProvider.get(), preferenceManagerProvider.get(), globalStateProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<ApiService> apiProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<NoticeUiState> globalStateProvider) {
    return new LoginViewModel_Factory(apiProvider, preferenceManagerProvider, globalStateProvider);
  }

  public static LoginViewModel newInstance(ApiService api, PreferenceManager preferenceManager,
      NoticeUiState globalState) {
    // The parameters arrive as (api, preferences, state) but the constructor receives (api, state,
    // preferences); keep this swap in step if either signature changes.
    return new LoginViewModel(api, globalState, preferenceManager);
  }
}
