/*
 * Holds the key string for OrderViewModel; OriginatingElement ties this holder to that class.
 */
package com.dradedex.ghaorignal.ui.viewmodel;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = OrderViewModel.class
)
public final class OrderViewModel_HiltModules {
  private OrderViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns OrderViewModel's fully qualified class name, which serves as its key.
     */
    public static String provide() {
      return "com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel";
    }
  }
}
