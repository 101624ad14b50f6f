/*
 * Holds eight ComposableLambda values, each read from its own getter in HomeNewPageLambdasKt. The
 * fields are final, so none can be swapped after load.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class HomeNewPageComposables {
  /**
   * The numbers of content1 through content7 match their getter numbers. content8 reads
   * getHomeNewPageLambda8Text.
   */
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  public static final ComposableLambda content3;

  public static final ComposableLambda content4;

  public static final ComposableLambda content5;

  public static final ComposableLambda content6;

  public static final ComposableLambda content7;

  public static final ComposableLambda content8;

  static {
    // All eight are set together at class load, each to its composable lambda value, shared.
    content1 = (ComposableLambda) (Object) HomeNewPageLambdasKt.getHomeNewPageLambda1();
    // Each getter runs once per class load, in field order. If one throws, class initialization
    // fails and the later fields stay unset.
    content2 = (ComposableLambda) (Object) HomeNewPageLambdasKt.getHomeNewPageLambda2();
    content3 = (ComposableLambda) (Object) HomeNewPageLambdasKt.getHomeNewPageLambda3();
    content4 = (ComposableLambda) (Object) HomeNewPageLambdasKt.getHomeNewPageLambda4();
    content5 = (ComposableLambda) (Object) HomeNewPageLambdasKt.getHomeNewPageLambda5();
    content6 = (ComposableLambda) (Object) HomeNewPageLambdasKt.getHomeNewPageLambda6();
    content7 = (ComposableLambda) (Object) HomeNewPageLambdasKt.getHomeNewPageLambda7();
    content8 = (ComposableLambda) (Object) HomeNewPageLambdasKt.getHomeNewPageLambda8Text();
  }
}
