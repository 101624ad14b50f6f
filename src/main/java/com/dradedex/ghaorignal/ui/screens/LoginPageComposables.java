package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoginPageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  static {
    // Both lambdas are built once at class load; each keeps its own distinct key.
    content1 = ComposableLambdaKt.composableLambdaInstance(-532267068, false, LoginPageLambda1Kt.getLoginPageLambda1());
    content2 = ComposableLambdaKt.composableLambdaInstance(-1092060030, false, LoginPageLambda2Kt.getLoginPageLambda2());
  }
}
