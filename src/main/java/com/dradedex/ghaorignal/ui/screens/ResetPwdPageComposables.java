/*
 * Keeps one ComposableLambda read from ResetPwdPageLambda1Kt at class load, shared by every reader
 * of content.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ResetPwdPageComposables {
  public static final ComposableLambda content;

  static {
    content = (ComposableLambda) (Object) ResetPwdPageLambda1Kt.getResetPwdPageLambda1();
  }
}
