package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ResetPwdPageComposables {
  public static final ComposableLambda content;

  static {
    // Created once at class load; all callers share this one lambda instance.
    content = ComposableLambdaKt.composableLambdaInstance(-1841677404, false, ComposableSingletons$ResetPwdPageKt$lambda_1$1.INSTANCE);
  }
}
