/*
 * Supplies the Hilt key for SettingsViewModel: KeyModule.provide returns that view model's fully
 * qualified class name as a string.
 */
package com.dradedex.ghaorignal.ui.viewmodel;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SettingsViewModel.class
)
public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.dradedex.ghaorignal.ui.viewmodel.SettingsViewModel";
    }
  }
}
