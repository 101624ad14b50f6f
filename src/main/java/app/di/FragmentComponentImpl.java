/*
 * Implements the fragment component by handing view-model factory lookup to its parent activity
 * component and returning a plain view builder for views inside fragments.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentBase {
	public final ActivityComponentImpl activityComponentImpl;

	public FragmentComponentImpl(
		AppComponent singletonComponentImpl,
		ActivityRetainedComponentImpl activityRetainedComponentImpl,
		ActivityComponentImpl activityComponentImpl)
	{
		super();

		this.activityComponentImpl = activityComponentImpl;
	}

	@Override
	public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// Fragments therefore use the same view-model keys and builder setup as the activity that
		// contains them.
		return activityComponentImpl.getHiltInternalFactoryFactory();
	}

	@Override
	public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
		return new ViewComponentBuilderImpl();
	}
}
