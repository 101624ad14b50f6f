package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ClassifyPageComposables {
  public static final ComposableLambda content;

  static {
    // Built once at class load; every caller gets this same lambda instance.
    content = ComposableLambdaKt.composableLambdaInstance(1061419791, false, ClassifyPageLambda1.INSTANCE);
  }
}
