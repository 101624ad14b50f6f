/*
 * Wraps the block from SetBankPageLambda1Kt.getSetBankPageLambda1() in composableLambdaInstance
 * with a fixed int key and tracked false, once at class load.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SetBankPageComposables {
  public static final ComposableLambda content;

  static {
    content = ComposableLambdaKt.composableLambdaInstance(653919021, false, SetBankPageLambda1Kt.getSetBankPageLambda1());
  }
}
