/*
 * Implements the activity-retained component. It owns one lazily created retained lifecycle and
 * builds activity components that share its singleton component and itself.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final AppComponent singletonComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponent = this;

  public final Provider lifecycleProvider;

  public ActivityRetainedComponentImpl(AppComponent singletonComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    // DoubleCheck memoizes the provider, so the first get creates the lifecycle and every later
    // call returns that same instance.
    this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilderImpl(singletonComponentImpl, activityRetainedComponent);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle(
      ) {
    // The cast is needed because the provider is a raw type.
    return (ActivityRetainedLifecycle) lifecycleProvider.get();
  }
}
