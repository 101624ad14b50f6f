/*
 * Holds two ComposableLambda values, read from their getters at class load; both stay fixed and
 * shared afterwards.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AccountInfoPageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  static {
    // Casting through Object puts off the type check until class load.
    content1 = (ComposableLambda) (Object) AccountInfoPageLambda1Kt.getAccountInfoPageLambda1();
    content2 = (ComposableLambda) (Object) AccountInfoPageLambda2Kt.getAccountInfoPageLambda2();
  }
}
