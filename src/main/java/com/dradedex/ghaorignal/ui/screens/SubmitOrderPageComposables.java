/*
 * Holds two ComposableLambda values, each built once at class load by composableLambdaInstance
 * from its numbered ComposableSingletons$SubmitOrderPageKt block.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SubmitOrderPageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  static {
    content1 = ComposableLambdaKt.composableLambdaInstance(622499380, false, ComposableSingletons$SubmitOrderPageKt$lambda_1$1.INSTANCE);
    // Each call takes a distinct int key, tracked as false and the block's shared INSTANCE.
    content2 = ComposableLambdaKt.composableLambdaInstance(-1794841683, false, ComposableSingletons$SubmitOrderPageKt$lambda_2$1.INSTANCE);
  }
}
