package com.dradedex.ghaorignal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Caches reusable Compose lambdas used by the product detail page.
 */
public abstract class ProductDetailPageLambdas {
    /** First cached composable lambda of the product detail page. */
    public static final ComposableLambda productDetailLambda1 = ComposableLambdaKt
            .composableLambdaInstance(-2024379008, false, ComposableSingletons$ProductDetailPageKt$lambda_1$1.INSTANCE);

    /** Second cached composable lambda of the product detail page. */
    public static final ComposableLambda productDetailLambda2 = ComposableLambdaKt
            .composableLambdaInstance(1854821386, false, ComposableSingletons$ProductDetailPageKt$lambda_2$1.INSTANCE);

    /** Third cached composable lambda of the product detail page. */
    public static final ComposableLambda productDetailLambda3 = ComposableLambdaKt
            .composableLambdaInstance(-925133773, false, ComposableSingletons$ProductDetailPageKt$lambda_3$1.INSTANCE);
}
