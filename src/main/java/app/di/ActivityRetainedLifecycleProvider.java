/*
 * Supplies the retained lifecycle by delegating each get to Hilt's lifecycle module factory, with
 * no caching here. The DoubleCheck wrapper in ActivityRetainedComponentImpl is what keeps it to
 * one instance.
 */
package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import javax.inject.Provider;

/**
 * Supplies the activity-retained lifecycle to the retained component.
 */
public final class ActivityRetainedLifecycleProvider implements Provider {

  @Override
  public Object get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
