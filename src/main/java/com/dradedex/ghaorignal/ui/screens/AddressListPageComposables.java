/*
 * Keeps one ComposableLambda taken from AddressListPageLambda1Kt at class load; it is fixed after
 * that and shared by every reader.
 */
package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AddressListPageComposables {
  public static final ComposableLambda content;

  static {
    content = (ComposableLambda) (Object) AddressListPageLambda1Kt.getAddressListPageLambda1();
  }
}
