/*
 * Builds a fragment's component from the app, retained and activity components it was made with.
 * fragment() must first set a non-null fragment or build() throws, and the fragment is checked but
 * not passed to FragmentComponentImpl.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
  public final AppComponent singletonComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public final ActivityComponentImpl activityComponentImpl;

  public Fragment fragment;

  public FragmentComponentBuilderImpl(AppComponent singletonComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl,
      ActivityComponentImpl activityComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    this.activityComponentImpl = activityComponentImpl;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    // A null fragment fails here with NullPointerException.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    // Each build() makes a new FragmentComponentImpl over the same three parent components.
    return new FragmentComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
  }
}
