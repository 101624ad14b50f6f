/*
 * Holds one ComposableLambda, read from LoginDialogLambda1Kt once at class load and shared by
 * every reader of content.
 */
package com.dradedex.ghaorignal.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoginDialogComposables {
  public static final ComposableLambda content;

  static {
    content = (ComposableLambda) (Object) LoginDialogLambda1Kt.getLoginDialogLambda1();
  }
}
