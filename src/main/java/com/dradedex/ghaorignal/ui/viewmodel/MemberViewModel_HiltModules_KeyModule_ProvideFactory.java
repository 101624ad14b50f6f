/*
 * Supplies the String key that registers MemberViewModel in Hilt's view-model key set, as the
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
public final class MemberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MemberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance held by InstanceHolder, which the class loader creates once on
    // first access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Wraps KeyModule.provide() so that a null result throws a NullPointerException instead of
    // entering the key set.
    return Preconditions.checkNotNullFromProvides(MemberViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final MemberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MemberViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
