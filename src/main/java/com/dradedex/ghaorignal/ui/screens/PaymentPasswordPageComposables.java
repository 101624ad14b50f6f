/*
 * Keeps one ComposableLambda read from PaymentPasswordPageLambda1Kt when the class loads, fixed
 * and shared after that.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PaymentPasswordPageComposables {
  public static final ComposableLambda content;

  static {
    content = (ComposableLambda) (Object) PaymentPasswordPageLambda1Kt.getPaymentPasswordPageLambda1();
  }
}
