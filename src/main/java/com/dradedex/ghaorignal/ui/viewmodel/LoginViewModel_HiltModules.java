/*
 * Holds the key string for LoginViewModel; OriginatingElement ties this holder to that class.
 */
package com.dradedex.ghaorignal.ui.viewmodel;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = LoginViewModel.class
)
public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns LoginViewModel's fully qualified class name, which serves as its key.
     */
    public static String provide() {
      return "com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel";
    }
  }
}
