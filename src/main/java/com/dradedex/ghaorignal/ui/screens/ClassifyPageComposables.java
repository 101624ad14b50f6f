/*
 * Keeps one ComposableLambda read from ClassifyPageLambda1Kt when the class loads; the final field
 * never changes afterwards.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ClassifyPageComposables {
  public static final ComposableLambda content;

  static {
    content = (ComposableLambda) (Object) ClassifyPageLambda1Kt.getClassifyPageLambda1();
  }
}
