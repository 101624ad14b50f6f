/*
 * Builds ProductViewModel instances for injection from an API service provider and a shared notice
 * UI state provider. The constructor stores both. get() resolves them and passes them to
 * newInstance, which callers may also use directly with ready dependencies.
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
public final class ProductViewModel_Factory implements Factory<ProductViewModel> {
  private final Provider<ApiService> apiProvider;

  private final Provider<NoticeUiState> globalStateProvider;

  public ProductViewModel_Factory(Provider<ApiService> apiProvider,
      Provider<NoticeUiState> globalStateProvider) {
    this.apiProvider = apiProvider;
    this.globalStateProvider = globalStateProvider;
  }

  @Override
  public ProductViewModel get() {
    // Reads both providers each time and returns a new view model; nothing is cached in this
    // factory.
    return newInstance(apiProvider.get(), globalStateProvider.get());
  }

  public static ProductViewModel_Factory create(Provider<ApiService> apiProvider,
      Provider<NoticeUiState> globalStateProvider) {
    return new ProductViewModel_Factory(apiProvider, globalStateProvider);
  }

  public static ProductViewModel newInstance(ApiService api, NoticeUiState globalState) {
    return new ProductViewModel(api, globalState);
  }
}
