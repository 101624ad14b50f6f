/*
 * Holds one ComposableLambda created at class load by composableLambdaInstance, with a fixed int
 * key, tracked false and a singleton block.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class OrderReportPageComposables {
  public static final ComposableLambda content;

  static {
    content = ComposableLambdaKt.composableLambdaInstance(1981552595, false, ComposableSingletons$OrderReportPageKt$lambda_1$1.INSTANCE);
  }
}
