/*
 * Keeps one ComposableLambda taken from AddAddressPageLambda1Kt at class load; it is fixed after
 * that and shared by every reader.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AddAddressPageComposables {
  public static final ComposableLambda content;

  static {
    content = (ComposableLambda) (Object) AddAddressPageLambda1Kt.getAddAddressPageLambda1();
  }
}
