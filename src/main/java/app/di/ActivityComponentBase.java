/*
 * Declares the activity-scoped Hilt component type by combining the entry points it must serve:
 * main-activity injection, default view-model factory lookup, Hilt view-model factory creation,
 * and builders for fragment and view components. It has no members of its own;
 * ActivityComponentImpl supplies them.
 */
package app.di;

import com.dradedex.ghaorignal.ui.screens.MainActivityEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase
	implements MainActivityEntryPoint,
		ActivityComponent,
		DefaultViewModelFactories.ActivityEntryPoint,
		HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
		FragmentComponentManager.FragmentComponentBuilderEntryPoint,
		ViewComponentManager.ViewComponentBuilderEntryPoint,
		GeneratedComponent
{
}
