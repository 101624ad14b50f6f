/*
 * Gives MainActivity a per-activity Hilt component, which is created lazily on first request. It
 * also keeps a SavedStateHandleHolder tied to the activity's lifecycle: the holder is fetched in
 * onCreate, given creation extras when it is invalid, and cleared in onDestroy. Injection starts
 * from the context-available listener registered in the constructor, and view models are built
 * through the factory that wraps the platform's default one.
 */
package com.dradedex.ghaorignal.ui.screens;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of MainActivity: injects it when its context is available and hands Hilt's view-model
 * factory to viewModels().
 */
public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  boolean componentInjected = false;

  Hilt_MainActivity() {
    super();
    // The cast requires every instance to be a MainActivity; the listener runs once the activity
    // first has a context.
    addOnContextAvailableListener(new MainActivityInjectionListener((MainActivity) this));
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder stays null if the activity is destroyed before onCreate has set it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile field lets later calls skip the lock, and the second null check under the lock
    // keeps two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
