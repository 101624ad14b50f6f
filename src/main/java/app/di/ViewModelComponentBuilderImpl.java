/*
 * Collects the saved-state handle and view-model lifecycle that Hilt requires, then builds a
 * view-model component. That component has seven providers, each constructing one view model from
 * the singleton component. Build requires both values and throws if either is missing.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl
	implements ViewModelComponentBuilder
{
	public final AppComponent singletonComponentImpl;
	public SavedStateHandle savedStateHandle;
	public ViewModelLifecycle viewModelLifecycle;

	public ViewModelComponentBuilderImpl(
		AppComponent singletonComponentImpl,
		ActivityRetainedComponentImpl activityRetainedComponentImpl)
	{
		this.singletonComponentImpl = singletonComponentImpl;
	}

	@Override
	public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
		// checkNotNull rejects null when the value is set, so the checks in build only catch
		// values that were never set.
		this.savedStateHandle = Preconditions.checkNotNull(handle);

		return this;
	}

	@Override
	public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
		this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);

		return this;
	}

	@Override
	public ViewModelComponent build() {
		Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
		Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);

		// Each build creates a new component and new, non-caching providers.
		final ViewModelComponentImpl component = new ViewModelComponentImpl();

		// Every provider uses switchId 1, the view-model group, with providerId 0 to 6 in the same
		// order as the keys. For example, id 4 yields an OrderViewModel.
		component.appViewModelProvider = new ViewModelFactoryProvider(
			singletonComponentImpl,
			0,
			1);

		component.homeNewViewModelProvider = new ViewModelFactoryProvider(
			singletonComponentImpl,
			1,
			1);

		component.loginViewModelProvider = new ViewModelFactoryProvider(
			singletonComponentImpl,
			2,
			1);

		component.memberViewModelProvider = new ViewModelFactoryProvider(
			singletonComponentImpl,
			3,
			1);

		component.orderViewModelProvider = new ViewModelFactoryProvider(
			singletonComponentImpl,
			4,
			1);

		component.productViewModelProvider = new ViewModelFactoryProvider(
			singletonComponentImpl,
			5,
			1);

		component.settingsViewModelProvider = new ViewModelFactoryProvider(
			singletonComponentImpl,
			6,
			1);

		return component;
	}
}
