/*
 * Holds one ComposableLambda made by composableLambdaInstance at class load, from a fixed int key,
 * tracked false and a shared singleton block.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FriendRechargePageComposables {
  public static final ComposableLambda content;

  static {
    content = ComposableLambdaKt.composableLambdaInstance(478316022, false, ComposableSingletons$FriendRechargePageKt$lambda_1$1.INSTANCE);
  }
}
