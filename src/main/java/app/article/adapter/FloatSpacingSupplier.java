/*
 * Supplies dp2px(8) widened to a Float. The value is recomputed on each call, with nothing cached.
 */
package app.article.adapter;

import kotlin.jvm.functions.Function0;

import app.signing.DensityUtils;

public final class FloatSpacingSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Float.valueOf(DensityUtils.dp2px(8));
    }
}
