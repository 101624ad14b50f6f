/*
 * Builds the retained component from the app component. savedStateHandleHolder() must first set a
 * non-null holder or build() throws, and the holder itself is not passed to
 * ActivityRetainedComponentImpl.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
  public final AppComponent singletonComponentImpl;

  public SavedStateHandleHolder savedStateHandleHolder;

  public ActivityRetainedComponentBuilderImpl(AppComponent singletonComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
  }

  @Override
  public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    // Each build() makes a new retained component over the same app component.
    return new ActivityRetainedComponentImpl(singletonComponentImpl);
  }
}
