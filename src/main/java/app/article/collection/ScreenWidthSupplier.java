/*
 * Computes a size from the screen width: 66 dp in pixels is subtracted and the rest is divided by
 * 1.255 and truncated. For example, if 66 dp is 198 px, a 1080 px width gives 882 / 1.255 = 702.
 */
package app.article.collection;

import app.signing.DensityUtils;

import com.zhy.qianyan.core.utils.DeviceInfoUtils;
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;

import kotlin.jvm.functions.Function0;

public final class ScreenWidthSupplier implements Function0 {
   private final Object computeSize() {
      int ignored = EditArticlePageActivity.CollectionsKt;
      return (int)((float)(DeviceInfoUtils.INSTANCE.getScreenWidthInPx() - DensityUtils.dp2px(66)) / 1.255F);
   }

   @Override
   public final Object invoke() {
      return this.computeSize();
   }
}
