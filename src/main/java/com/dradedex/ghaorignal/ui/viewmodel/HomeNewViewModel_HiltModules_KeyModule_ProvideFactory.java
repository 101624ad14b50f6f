/*
 * Supplies the String key that registers HomeNewViewModel in Hilt's view-model key set, as the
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
public final class HomeNewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeNewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same stateless instance, built lazily by the holder class on first
    // access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Passes through KeyModule.provide(), throwing a NullPointerException if it returns null, so a
    // null key never reaches the map.
    return Preconditions.checkNotNullFromProvides(HomeNewViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final HomeNewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeNewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
