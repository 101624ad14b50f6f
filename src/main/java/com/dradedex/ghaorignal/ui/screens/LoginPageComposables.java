package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoginPageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  static {
    // Both lambdas are built once at class load; each keeps its own distinct key.
    content1 = ComposableLambdaKt.composableLambdaInstance(-532267068, false, ComposableSingletons$LoginPageKt$lambda_1$1.INSTANCE);
    content2 = ComposableLambdaKt.composableLambdaInstance(-1092060030, false, ComposableSingletons$LoginPageKt$lambda_2$1.INSTANCE);
  }
}
