/*
 * Declares the application-wide Hilt component type. It combines the application entry point, the
 * fragment context-fix flag entry point, and builders for activity-retained and service
 * components, and declares no members of its own.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase
	implements SingletonEntryPoint,
		FragmentGetContextFix.FragmentGetContextFixEntryPoint,
		HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
		ServiceComponentManager.ServiceComponentBuilderEntryPoint,
		SingletonComponent,
		GeneratedComponent
{
}
