/*
 * Declares the activity-retained Hilt component type, which must build activity components and
 * expose the retained lifecycle. It has no members; ActivityRetainedComponentImpl supplies them.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityRetainedComponentBase
	implements ActivityRetainedComponent,
		ActivityComponentManager.ActivityComponentBuilderEntryPoint,
		HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
		GeneratedComponent
{
}
