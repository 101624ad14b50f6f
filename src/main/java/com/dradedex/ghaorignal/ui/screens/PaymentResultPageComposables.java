/*
 * Holds two ComposableLambda values from PaymentResultPageLambda1Kt and
 * PaymentResultPageLambda2Kt, read once at class load.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PaymentResultPageComposables {
  public static final ComposableLambda content1;

  public static final ComposableLambda content2;

  static {
    // Casting through Object moves the type check to class load.
    content1 = (ComposableLambda) (Object) PaymentResultPageLambda1Kt.getPaymentResultPageLambda1();
    content2 = (ComposableLambda) (Object) PaymentResultPageLambda2Kt.getPaymentResultPageLambda2();
  }
}
