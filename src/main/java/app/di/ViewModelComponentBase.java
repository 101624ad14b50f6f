/*
 * Declares the view-model Hilt component type, which must expose the view-model factory maps;
 * ViewModelComponentImpl supplies them.
 */
package app.di;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase
	implements ViewModelComponent,
		HiltViewModelFactory.ViewModelFactoriesEntryPoint,
		GeneratedComponent
{
}
