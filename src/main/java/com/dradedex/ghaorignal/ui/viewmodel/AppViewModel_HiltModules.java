/*
 * Holds the key string for AppViewModel; OriginatingElement ties this holder to that class.
 */
package com.dradedex.ghaorignal.ui.viewmodel;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AppViewModel.class
)
public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns AppViewModel's fully qualified class name, which serves as its key.
     */
    public static String provide() {
      return "com.dradedex.ghaorignal.ui.viewmodel.AppViewModel";
    }
  }
}
