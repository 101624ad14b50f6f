/*
 * One Provider class serves many bindings, choosing what to build from two integers: switchId
 * picks a group and providerId picks the item within it. Group 0 makes shared dependencies; any
 * other switchId makes one of seven view models. Each view model pulls its ApiService,
 * NoticeUiState, PreferenceManager, context or application from the singleton component. Every get
 * constructs a new object, and an unknown providerId throws AssertionError.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.dradedex.ghaorignal.network.ApiService;
import com.dradedex.ghaorignal.network.NetworkModule;
import com.dradedex.ghaorignal.ui.screens.NoticeUiState;
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel;
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel;
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel;
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel;
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel;
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel;
import com.dradedex.ghaorignal.ui.viewmodel.SettingsViewModel;
import com.dradedex.ghaorignal.utils.PreferenceManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactoryProvider
	implements Provider
{
	/**
	 * Any value other than 0 selects the view-model group; ViewModelComponentBuilderImpl passes 1.
	 */
	public final int switchId;
	public final AppComponent singletonComponentImpl;
	/**
	 * Index within the group: valid values are 0 to 2 for group 0 and 0 to 6 otherwise.
	 */
	public final int providerId;

	public ViewModelFactoryProvider(
		AppComponent singletonComponentImpl,
		int providerId,
		int switchId)
	{
		super();

		this.switchId = switchId;
		this.singletonComponentImpl = singletonComponentImpl;
		this.providerId = providerId;
	}

	@Override
	public Object get() {
		switch (switchId)
		{
			case 0:
			{
				// In group 0, id 0 builds PreferenceManager from the application context, id 1
				// builds NoticeUiState and id 2 the ApiService.
				switch (providerId)
				{
					case 0:
					{
						final Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule);

						return new PreferenceManager(context);
					}

					case 1:
					{
						// checkNotNullFromProvides throws if the provided value is null.
						return Preconditions.checkNotNullFromProvides(new NoticeUiState());
					}

					case 2:
					{
						final Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule);

						// Takes its PreferenceManager from the singleton component's
						// preferenceManagerProvider rather than building a new one here.
						return NetworkModule.INSTANCE.provideApiService(context, (PreferenceManager)singletonComponentImpl.preferenceManagerProvider.get());
					}

					default:
					{
						// Reached in group 0 for any id outside 0 to 2, for example 3.
						throw new AssertionError(providerId);
					}
				}
			}

			default:
			{
				// Cases follow the key order in ViewModelComponentImpl, from 0 for AppViewModel to
				// 6 for SettingsViewModel.
				switch (providerId)
				{
					case 0:
					{
						// Dependencies are fetched on each call. ApiService comes from the
						// singleton component's apiService method and the rest from its raw
						// providers, which is why the casts are needed.
						return new AppViewModel(
							singletonComponentImpl.apiService(),
							(NoticeUiState)singletonComponentImpl.noticeUiStateProvider.get(),
							(PreferenceManager)singletonComponentImpl.preferenceManagerProvider.get());
					}

					case 1:
					{
						return new HomeNewViewModel(
							singletonComponentImpl.apiService(),
							(NoticeUiState)singletonComponentImpl.noticeUiStateProvider.get());
					}

					case 2:
					{
						// The locals fetch ApiService, then PreferenceManager, then NoticeUiState,
						// which differs from the constructor's argument order.
						final ApiService apiService = singletonComponentImpl.apiService();
						final PreferenceManager preferenceManager = (PreferenceManager)singletonComponentImpl.preferenceManagerProvider.get();

						return new LoginViewModel(
							apiService,
							(NoticeUiState)singletonComponentImpl.noticeUiStateProvider.get(),
							preferenceManager);
					}

					case 3:
					{
						// MemberViewModel is the only view model that also receives the
						// application Context.
						return new MemberViewModel(
							singletonComponentImpl.apiService(),
							(NoticeUiState)singletonComponentImpl.noticeUiStateProvider.get(),
							(PreferenceManager)singletonComponentImpl.preferenceManagerProvider.get(),
							ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));
					}

					case 4:
					{
						return new OrderViewModel(
							singletonComponentImpl.apiService(),
							(NoticeUiState)singletonComponentImpl.noticeUiStateProvider.get());
					}

					case 5:
					{
						return new ProductViewModel(
							singletonComponentImpl.apiService(),
							(NoticeUiState)singletonComponentImpl.noticeUiStateProvider.get());
					}

					case 6:
					{
						// SettingsViewModel receives the Application itself instead of an
						// ApiService.
						final Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.applicationContextModule);

						return new SettingsViewModel(
							application,
							(NoticeUiState)singletonComponentImpl.noticeUiStateProvider.get());
					}

					default:
					{
						// Reached for any providerId outside 0 to 6, for example 7; the bad id
						// becomes the error message.
						throw new AssertionError(providerId);
					}
				}
			}
		}
	}
}
