package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AccountInfoPageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  static {
    // Both lambdas are created once at class load; their keys must stay distinct from each other.
    content1 = ComposableLambdaKt.composableLambdaInstance(1171175289, false, ComposableSingletons$AccountInfoPageKt$lambda_1$1.INSTANCE);
    content2 = ComposableLambdaKt.composableLambdaInstance(-921220253, false, ComposableSingletons$AccountInfoPageKt$lambda_2$1.INSTANCE);
  }
}
