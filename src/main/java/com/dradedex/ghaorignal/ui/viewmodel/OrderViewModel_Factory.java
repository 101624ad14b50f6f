/*
 * Builds OrderViewModel instances for injection from an API service provider and a shared notice
 * UI state provider. get() resolves both and passes them to newInstance, which can also be called
 * directly with ready dependencies.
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
public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  private final Provider<ApiService> apiProvider;

  private final Provider<NoticeUiState> globalStateProvider;

  public OrderViewModel_Factory(Provider<ApiService> apiProvider,
      Provider<NoticeUiState> globalStateProvider) {
    this.apiProvider = apiProvider;
    this.globalStateProvider = globalStateProvider;
  }

  @Override
  public OrderViewModel get() {
    // Both providers are read on every call, so each call returns a fresh OrderViewModel; sharing
    // of the dependencies depends on their own bindings.
    return newInstance(apiProvider.get(), globalStateProvider.get());
  }

  public static OrderViewModel_Factory create(Provider<ApiService> apiProvider,
      Provider<NoticeUiState> globalStateProvider) {
    return new OrderViewModel_Factory(apiProvider, globalStateProvider);
  }

  public static OrderViewModel newInstance(ApiService api, NoticeUiState global) {
    return new OrderViewModel(api, global);
  }
}
