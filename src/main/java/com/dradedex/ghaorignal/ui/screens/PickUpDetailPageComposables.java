package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PickUpDetailPageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  static {
    // Both are created once at class load; each keeps its own distinct key.
    content1 = ComposableLambdaKt.composableLambdaInstance(312982695, false, ComposableSingletons$PickUpDetailPageKt$lambda_1$1.INSTANCE);
    content2 = ComposableLambdaKt.composableLambdaInstance(852665127, false, ComposableSingletons$PickUpDetailPageKt$lambda_2$1.INSTANCE);
  }
}
