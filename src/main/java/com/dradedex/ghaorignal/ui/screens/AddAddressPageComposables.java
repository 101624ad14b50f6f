package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AddAddressPageComposables {
  public static final ComposableLambda content;

  static {
    // Created once at class load; every caller shares this single lambda.
    content = ComposableLambdaKt.composableLambdaInstance(1282466636, false, ComposableSingletons$AddAddressPageKt$lambda_1$1.INSTANCE);
  }
}
