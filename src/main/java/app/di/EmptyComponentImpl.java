/*
 * Serves as the service, view and view-with-fragment component; none of these provides anything,
 * and the class has no members.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class EmptyComponentImpl
	implements ServiceComponent,
		GeneratedComponent,
		ViewComponent,
		ViewWithFragmentComponent
{
}
