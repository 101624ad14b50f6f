/*
 * Holds two ComposableLambda values from SettingsPageLambda1Kt and SettingsPageLambda2Kt, read
 * once at class load.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsPageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  static {
    // Casting through Object moves the type check to class load.
    content1 = (ComposableLambda) (Object) SettingsPageLambda1Kt.getSettingsPageLambda1();
    content2 = (ComposableLambda) (Object) SettingsPageLambda2Kt.getSettingsPageLambda2();
  }
}
