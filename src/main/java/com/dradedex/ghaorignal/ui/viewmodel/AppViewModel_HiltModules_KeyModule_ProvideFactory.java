/*
 * Supplies the String key that registers AppViewModel in Hilt's view-model key set, as the
 * qualifier on the class records.
 */
package com.dradedex.ghaorignal.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared stateless instance, created the first time the holder class is touched.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide() and throws a NullPointerException if that returns null, so
   * the binding never yields null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final AppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
