package app.article.adapter;

import kotlin.jvm.functions.Function0;

import app.signing.DensityUtils;

/**
 * Mode 0 computes a text size in sp.
 */
public final class LazyValueSupplier implements Function0 {
    public final int mode;
    public final Object target;

    public LazyValueSupplier(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PageTemplateAdapter pageTemplateAdapter = (PageTemplateAdapter) this.target;
                int dp = DensityUtils.dp2px(10);
                // Subtracts dp(10) from the pixel size, then divides by scaledDensity to get sp.
                // For example, 60px minus 30px with scaledDensity 3 gives 10.0.
                return Float.valueOf((((Number) pageTemplateAdapter.getTitleTextSize().getValue()).floatValue() - dp) / pageTemplateAdapter.getAttachedContext().getResources().getDisplayMetrics().scaledDensity);
            default:
                // Only mode 0 has a caller; the classes of the other modes are not in this program.
                throw new IllegalArgumentException("mode " + this.mode);
        }
    }
}
