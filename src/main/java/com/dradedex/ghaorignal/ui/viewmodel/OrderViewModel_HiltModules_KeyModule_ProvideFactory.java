/*
 * Supplies the String key that registers OrderViewModel in Hilt's view-model key set, as the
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
public final class OrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same stateless instance, created lazily by the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Delegates to KeyModule.provide(), throwing a NullPointerException if it returns null.
    return Preconditions.checkNotNullFromProvides(OrderViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final OrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
