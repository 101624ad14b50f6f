package com.dradedex.ghaorignal.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoginDialogComposables {
  public static final ComposableLambda content;

  static {
    // Built once at class load; every caller shares this single lambda instance.
    content = ComposableLambdaKt.composableLambdaInstance(1784978508, false, ComposableSingletons$LoginDialogKt$lambda_1$1.INSTANCE);
  }
}
