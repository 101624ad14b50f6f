/*
 * Supplies the String key that registers ProductViewModel in Hilt's view-model key set, as the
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
public final class ProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always hands back the single instance held by InstanceHolder, created on first access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Routes KeyModule.provide() through a null check that throws a NullPointerException, so the
    // binding never yields null.
    return Preconditions.checkNotNullFromProvides(ProductViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final ProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
