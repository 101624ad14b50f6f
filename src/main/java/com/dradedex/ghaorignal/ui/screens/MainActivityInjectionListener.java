/*
 * Injects a PreferenceManager into a MainActivity once its Context becomes available. The value
 * comes from the singleton component, reached through the activity's component.
 */
package com.dradedex.ghaorignal.ui.screens;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.ActivityComponentImpl;
import com.dradedex.ghaorignal.utils.PreferenceManager;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityInjectionListener implements OnContextAvailableListener {
  public final MainActivity activity;

  public MainActivityInjectionListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag flips before injection, so a repeat callback on the same activity skips the work.
    if (!activity.componentInjected) {
      activity.componentInjected = true;
      MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) activity.generatedComponent();
      // generatedComponent() must return an ActivityComponentImpl, or one of the casts throws
      // ClassCastException.
      MainActivity_MembersInjector.injectPreferenceManager((MainActivity) UnsafeCasts.unsafeCast(activity),
          (PreferenceManager) ((ActivityComponentImpl) entryPoint).singletonComponentImpl.preferenceManagerProvider.get());
    }
  }
}
