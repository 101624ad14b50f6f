/*
 * Holds seven ComposableLambda values. Each is built at class load by composableLambdaInstance
 * from its matching ComposableSingletons$OrderListPageKt block.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class OrderListPageComposables {
  /**
   * content1 to content7 pair one to one with lambda_1 to lambda_7.
   */
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  public static final ComposableLambda content3;

  public static final ComposableLambda content4;

  public static final ComposableLambda content5;

  public static final ComposableLambda content6;

  public static final ComposableLambda content7;

  static {
    // The first argument is the lambda's int key and the second is the tracked flag, here false.
    // The third is the block's shared INSTANCE.
    content1 = ComposableLambdaKt.composableLambdaInstance(-1676149966, false, ComposableSingletons$OrderListPageKt$lambda_1$1.INSTANCE);
    content2 = ComposableLambdaKt.composableLambdaInstance(1918734875, false, ComposableSingletons$OrderListPageKt$lambda_2$1.INSTANCE);
    content3 = ComposableLambdaKt.composableLambdaInstance(-2006682373, false, ComposableSingletons$OrderListPageKt$lambda_3$1.INSTANCE);
    content4 = ComposableLambdaKt.composableLambdaInstance(793720892, false, ComposableSingletons$OrderListPageKt$lambda_4$1.INSTANCE);
    content5 = ComposableLambdaKt.composableLambdaInstance(-88167515, false, ComposableSingletons$OrderListPageKt$lambda_5$1.INSTANCE);
    content6 = ComposableLambdaKt.composableLambdaInstance(-1229424501, false, ComposableSingletons$OrderListPageKt$lambda_6$1.INSTANCE);
    // The fields are assigned in order, so a failure in any call stops class initialization and
    // leaves the later fields unset.
    content7 = ComposableLambdaKt.composableLambdaInstance(1679340980, false, ComposableSingletons$OrderListPageKt$lambda_7$1.INSTANCE);
  }
}
