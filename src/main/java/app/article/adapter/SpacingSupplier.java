/*
 * Recomputes the spacing on each invoke, with nothing cached. It differs from FloatSpacingSupplier
 * only in boxing an Integer.
 */
package app.article.adapter;

import kotlin.jvm.functions.Function0;

import app.signing.DensityUtils;

/**
 * Supplies DensityUtils.dp2px(8), boxed as an Integer.
 */
public final class SpacingSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int dp;
        dp = DensityUtils.dp2px(8);
        return Integer.valueOf(dp);
    }
}
