/*
 * Builds HomeNewViewModel instances for injection from an API service provider and a shared notice
 * UI state provider. get() resolves both providers and passes them to newInstance, which can also
 * be called directly when the dependencies are already in hand.
 */
package com.dradedex.ghaorignal.ui.viewmodel;

import com.dradedex.ghaorignal.network.ApiService;
import com.dradedex.ghaorignal.ui.screens.NoticeUiState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeNewViewModel_Factory implements Factory<HomeNewViewModel> {
  private final Provider<ApiService> apiProvider;

  private final Provider<NoticeUiState> globalStateProvider;

  public HomeNewViewModel_Factory(Provider<ApiService> apiProvider,
      Provider<NoticeUiState> globalStateProvider) {
    this.apiProvider = apiProvider;
    this.globalStateProvider = globalStateProvider;
  }

  @Override
  public HomeNewViewModel get() {
    // Both providers are asked on every call, so each call yields a new view model; whether the
    // dependencies themselves are shared depends on their bindings.
    return newInstance(apiProvider.get(), globalStateProvider.get());
  }

  public static HomeNewViewModel_Factory create(Provider<ApiService> apiProvider,
      Provider<NoticeUiState> globalStateProvider) {
    return new HomeNewViewModel_Factory(apiProvider, globalStateProvider);
  }

  public static HomeNewViewModel newInstance(ApiService api, NoticeUiState global) {
    return new HomeNewViewModel(api, global);
  }
}
