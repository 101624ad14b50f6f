package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds eight composable lambdas, each built exactly once in the static block below and shared.
 */
public abstract class HomeNewPageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  public static final ComposableLambda content3;

  public static final ComposableLambda content4;

  public static final ComposableLambda content5;

  public static final ComposableLambda content6;

  public static final ComposableLambda content7;

  public static final ComposableLambda content8;

  static {
    // All eight are created together at class load. Each key differs from the others so Compose
    // keeps their groups apart, and each wraps a shared singleton block.
    content1 = (ComposableLambda) (Object) HomeNewPageLambdasKt.getHomeNewPageLambda1();
    content2 = (ComposableLambda) (Object) HomeNewPageLambdasKt.getHomeNewPageLambda2();
    content3 = ComposableLambdaKt.composableLambdaInstance(-1121274971, false, HomeNewPageLambda3.INSTANCE);
    content4 = ComposableLambdaKt.composableLambdaInstance(479891076, false, HomeNewPageLambda4.INSTANCE);
    content5 = (ComposableLambda) (Object) HomeNewPageLambdasKt.getHomeNewPageLambda5();
    content6 = (ComposableLambda) (Object) HomeNewPageLambdasKt.getHomeNewPageLambda6();
    content7 = ComposableLambdaKt.composableLambdaInstance(976558812, false, HomeNewPageLambda7.INSTANCE);
    content8 = ComposableLambdaKt.composableLambdaInstance(2098838011, false, HomeNewPageLambda8.INSTANCE);
  }
}
