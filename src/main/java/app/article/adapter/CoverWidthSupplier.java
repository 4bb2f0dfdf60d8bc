/*
 * Computes a cover width as screen width minus dp2px(66), divided by 1.255 and truncated. For
 * instance, with a width of 1080 and dp2px(66) equal to 198, 882 / 1.255 is about 702.8, which
 * truncates to 702.
 */
package app.article.adapter;

import com.zhy.qianyan.core.utils.DeviceInfoUtils;

import kotlin.jvm.functions.Function0;

import app.signing.DensityUtils;

public final class CoverWidthSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DeviceInfoUtils deviceInfoUtils = DeviceInfoUtils.INSTANCE;
        return Integer.valueOf((int) ((deviceInfoUtils.getScreenWidthInPx() - DensityUtils.dp2px(66)) / 1.255d));
    }
}
