/*
 * Builds MemberViewModel instances for injection from four providers: an API service, a shared
 * notice UI state, a preference manager and an Android Context. The only qualifier recorded on the
 * class is ApplicationContext, matching the Context dependency, so the context supplied is the
 * application one rather than an activity. get() resolves all four providers on each call and
 * forwards them, in the same order, to newInstance.
 */
package com.dradedex.ghaorignal.ui.viewmodel;

import android.content.Context;

import com.dradedex.ghaorignal.network.ApiService;
import com.dradedex.ghaorignal.ui.screens.NoticeUiState;
import com.dradedex.ghaorignal.utils.PreferenceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MemberViewModel_Factory implements Factory<MemberViewModel> {
  private final Provider<ApiService> apiProvider;

  private final Provider<NoticeUiState> globalStateProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Supplies the application-qualified Context that the view model receives.
   */
  private final Provider<Context> appContextProvider;

  public MemberViewModel_Factory(Provider<ApiService> apiProvider,
      Provider<NoticeUiState> globalStateProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Context> appContextProvider) {
    this.apiProvider = apiProvider;
    this.globalStateProvider = globalStateProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MemberViewModel get() {
    // Reads each provider on every call and returns a new view model; the providers are read left
    // to right in constructor order.
    return newInstance(apiProvider.get(), globalStateProvider.get(), preferenceManagerProvider.get(), appContextProvider.get());
  }

  public static MemberViewModel_Factory create(Provider<ApiService> apiProvider,
      Provider<NoticeUiState> globalStateProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Context> appContextProvider) {
    return new MemberViewModel_Factory(apiProvider, globalStateProvider, preferenceManagerProvider, appContextProvider);
  }

  public static MemberViewModel newInstance(ApiService api, NoticeUiState globalUi,
      PreferenceManager prefs, Context context) {
    // Arguments go straight through in the order received, with no reordering, unlike the login
    // factory.
    return new MemberViewModel(api, globalUi, prefs, context);
  }
}
