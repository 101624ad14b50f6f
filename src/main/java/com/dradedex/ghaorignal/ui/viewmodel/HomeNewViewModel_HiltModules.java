/*
 * Holds the key string for HomeNewViewModel; OriginatingElement ties this holder to that class.
 */
package com.dradedex.ghaorignal.ui.viewmodel;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = HomeNewViewModel.class
)
public final class HomeNewViewModel_HiltModules {
  private HomeNewViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns HomeNewViewModel's fully qualified class name, which serves as its key.
     */
    public static String provide() {
      return "com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel";
    }
  }
}
