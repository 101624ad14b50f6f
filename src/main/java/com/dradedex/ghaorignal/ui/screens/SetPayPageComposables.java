/*
 * Wraps the block from SetPayPageLambda1Kt.getSetPayPageLambda1() in composableLambdaInstance with
 * a fixed int key and tracked false, once at class load.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SetPayPageComposables {
  public static final ComposableLambda content;

  static {
    content = ComposableLambdaKt.composableLambdaInstance(1100209508, false, SetPayPageLambda1Kt.getSetPayPageLambda1());
  }
}
