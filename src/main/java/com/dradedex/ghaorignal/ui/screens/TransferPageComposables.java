/*
 * Holds one ComposableLambda built by composableLambdaInstance at class load from a fixed int key,
 * tracked false and a singleton block.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TransferPageComposables {
  public static final ComposableLambda content;

  static {
    content = ComposableLambdaKt.composableLambdaInstance(-343436294, false, ComposableSingletons$TransferPageKt$lambda_1$1.INSTANCE);
  }
}
