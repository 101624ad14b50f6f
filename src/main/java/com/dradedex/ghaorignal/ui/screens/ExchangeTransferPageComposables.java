/*
 * Holds one ComposableLambda built at class load by composableLambdaInstance. It uses a fixed int
 * key, tracked set to false and a singleton block.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ExchangeTransferPageComposables {
  public static final ComposableLambda content;

  static {
    content = ComposableLambdaKt.composableLambdaInstance(-2058354554, false, ComposableSingletons$ExchangeTransferPageKt$lambda_1$1.INSTANCE);
  }
}
