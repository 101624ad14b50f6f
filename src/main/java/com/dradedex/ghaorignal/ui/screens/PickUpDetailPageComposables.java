/*
 * Holds two ComposableLambda values from PickUpDetailPageLambda1Kt and PickUpDetailPageLambda2Kt,
 * read once at class load.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PickUpDetailPageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  static {
    // Casting through Object moves the type check to class load.
    content1 = (ComposableLambda) (Object) PickUpDetailPageLambda1Kt.getPickUpDetailPageLambda1();
    content2 = (ComposableLambda) (Object) PickUpDetailPageLambda2Kt.getPickUpDetailPageLambda2();
  }
}
