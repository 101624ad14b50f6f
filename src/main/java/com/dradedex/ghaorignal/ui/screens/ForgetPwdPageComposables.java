/*
 * Keeps one ComposableLambda read from ForgetPwdPageLambda1Kt at class load, shared by every
 * reader of content.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ForgetPwdPageComposables {
  public static final ComposableLambda content;

  static {
    content = (ComposableLambda) (Object) ForgetPwdPageLambda1Kt.getForgetPwdPageLambda1();
  }
}
