/*
 * Holds three ComposableLambda values. Each is built at class load by composableLambdaInstance
 * from its numbered ComposableSingletons$ProfilePageKt block.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfilePageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  public static final ComposableLambda content3;

  static {
    // Each call passes a distinct int key, tracked as false and the block's shared INSTANCE.
    content1 = ComposableLambdaKt.composableLambdaInstance(1548442783, false, ComposableSingletons$ProfilePageKt$lambda_1$1.INSTANCE);
    content2 = ComposableLambdaKt.composableLambdaInstance(1678307361, false, ComposableSingletons$ProfilePageKt$lambda_2$1.INSTANCE);
    content3 = ComposableLambdaKt.composableLambdaInstance(-511955610, false, ComposableSingletons$ProfilePageKt$lambda_3$1.INSTANCE);
  }
}
