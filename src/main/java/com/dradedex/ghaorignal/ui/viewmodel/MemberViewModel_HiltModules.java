/*
 * Holds the key string for MemberViewModel; OriginatingElement ties this holder to that class.
 */
package com.dradedex.ghaorignal.ui.viewmodel;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MemberViewModel.class
)
public final class MemberViewModel_HiltModules {
  private MemberViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns MemberViewModel's fully qualified class name, which serves as its key.
     */
    public static String provide() {
      return "com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel";
    }
  }
}
