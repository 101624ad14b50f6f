/*
 * Holds two ComposableLambda values, one from LoginPageLambda1Kt and one from LoginPageLambda2Kt,
 * both read once at class load.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoginPageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  static {
    content1 = (ComposableLambda) (Object) LoginPageLambda1Kt.getLoginPageLambda1();
    content2 = (ComposableLambda) (Object) LoginPageLambda2Kt.getLoginPageLambda2();
  }
}
