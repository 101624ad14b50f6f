/*
 * Declares the fragment-scoped Hilt component type. It must serve fragment view-model factory
 * lookup and build view-with-fragment components; FragmentComponentImpl supplies the methods.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase
	implements FragmentComponent,
		DefaultViewModelFactories.FragmentEntryPoint,
		ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
		GeneratedComponent
{
}
