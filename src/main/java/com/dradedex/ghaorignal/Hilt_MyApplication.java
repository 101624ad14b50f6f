/*
 * Gives the application its AppComponent and injects MyApplication's fields from it. The supplier
 * builds the component from an ApplicationContextModule wrapping this application, and
 * ApplicationComponentManager holds it, so generatedComponent() returns the same instance each
 * time. onCreate injects before super.onCreate, so a subclass's onCreate that calls super first
 * already sees its fields set.
 */
package com.dradedex.ghaorignal;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di.AppComponent;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MyApplication: owns the singleton component and injects the application's fields.
 */
public abstract class Hilt_MyApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new AppComponent(new ApplicationContextModule(Hilt_MyApplication.this));
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes injection run only once, even if hiltInternalInject is called again.
    if (!injected) {
      injected = true;
      ((AppComponent) generatedComponent()).injectMyApplication(UnsafeCasts.<MyApplication>unsafeCast(this));
    }
  }
}
