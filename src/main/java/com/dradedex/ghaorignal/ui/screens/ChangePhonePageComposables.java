/*
 * Keeps one ComposableLambda read from ChangePhonePageLambda1Kt when the class loads; the final
 * field never changes afterwards.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChangePhonePageComposables {
  public static final ComposableLambda content;

  static {
    content = (ComposableLambda) (Object) ChangePhonePageLambda1Kt.getChangePhonePageLambda1();
  }
}
