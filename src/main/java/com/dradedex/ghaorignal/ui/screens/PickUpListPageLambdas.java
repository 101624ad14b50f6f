package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Caches the Compose lambda body used by the pickup list page.
 */
public abstract class PickUpListPageLambdas {

    /** Cached composable lambda for the pickup list page. */
    public static final ComposableLambda pickUpListLambda = (ComposableLambda) (Object) PickUpListPageLambda1Kt.getPickUpListPageLambda1();
}
