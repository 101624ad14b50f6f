/*
 * Holds four ComposableLambda values. Each is built once at class load by composableLambdaInstance
 * from its numbered ComposableSingletons$ResalePageKt block.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ResalePageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  public static final ComposableLambda content3;

  public static final ComposableLambda content4;

  static {
    // The arguments are a distinct int key, tracked as false and the block's shared INSTANCE.
    content1 = ComposableLambdaKt.composableLambdaInstance(-1932624405, false, ComposableSingletons$ResalePageKt$lambda_1$1.INSTANCE);
    content2 = ComposableLambdaKt.composableLambdaInstance(-1085360979, false, ComposableSingletons$ResalePageKt$lambda_2$1.INSTANCE);
    content3 = ComposableLambdaKt.composableLambdaInstance(2088470403, false, ComposableSingletons$ResalePageKt$lambda_3$1.INSTANCE);
    // A failure in any of these calls stops class initialization, and the fields after it stay
    // unset.
    content4 = ComposableLambdaKt.composableLambdaInstance(-1106159645, false, ComposableSingletons$ResalePageKt$lambda_4$1.INSTANCE);
  }
}
