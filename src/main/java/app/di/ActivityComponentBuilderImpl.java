/*
 * Builds an activity's component from the app and retained components, once activity() has set a
 * non-null activity; build() throws if it was never set. The activity is checked but not handed to
 * the new ActivityComponentImpl.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
  public final AppComponent singletonComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public Activity activity;

  public ActivityComponentBuilderImpl(AppComponent singletonComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    // checkNotNull throws NullPointerException at once for a null activity, before build() is ever
    // reached.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponentImpl(singletonComponentImpl, activityRetainedComponentImpl);
  }
}
