package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsPageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  static {
    // Both lambdas are created once at class load; their keys must stay distinct from each other.
    content1 = ComposableLambdaKt.composableLambdaInstance(1665655018, false, ComposableSingletons$SettingsPageKt$lambda_1$1.INSTANCE);
    content2 = ComposableLambdaKt.composableLambdaInstance(-223540909, false, ComposableSingletons$SettingsPageKt$lambda_2$1.INSTANCE);
  }
}
