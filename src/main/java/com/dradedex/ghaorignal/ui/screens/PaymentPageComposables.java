/*
 * Holds seven ComposableLambda values, each made once at class load by composableLambdaInstance
 * from the ComposableSingletons$PaymentPageKt block with the same number.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PaymentPageComposables {
  /**
   * content1 to content7 map in order onto lambda_1 to lambda_7, and each has a distinct int key.
   */
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  public static final ComposableLambda content3;

  public static final ComposableLambda content4;

  public static final ComposableLambda content5;

  public static final ComposableLambda content6;

  public static final ComposableLambda content7;

  static {
    // Arguments are the int key, then tracked as false, then the block's shared INSTANCE; every
    // field here follows the same pattern.
    content1 = ComposableLambdaKt.composableLambdaInstance(-712284579, false, ComposableSingletons$PaymentPageKt$lambda_1$1.INSTANCE);
    content2 = ComposableLambdaKt.composableLambdaInstance(823112091, false, ComposableSingletons$PaymentPageKt$lambda_2$1.INSTANCE);
    content3 = ComposableLambdaKt.composableLambdaInstance(-1697296074, false, ComposableSingletons$PaymentPageKt$lambda_3$1.INSTANCE);
    content4 = ComposableLambdaKt.composableLambdaInstance(1217885909, false, ComposableSingletons$PaymentPageKt$lambda_4$1.INSTANCE);
    content5 = ComposableLambdaKt.composableLambdaInstance(1017446587, false, ComposableSingletons$PaymentPageKt$lambda_5$1.INSTANCE);
    content6 = ComposableLambdaKt.composableLambdaInstance(-206727369, false, ComposableSingletons$PaymentPageKt$lambda_6$1.INSTANCE);
    // All seven are set in one static block. An exception in any call aborts class initialization,
    // and the fields after it stay unset.
    content7 = ComposableLambdaKt.composableLambdaInstance(1313843839, false, ComposableSingletons$PaymentPageKt$lambda_7$1.INSTANCE);
  }
}
