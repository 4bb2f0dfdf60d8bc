/*
 * Equality check for two scraps by sheet id only: scraps sharing sheet id 9 match whatever else
 * differs, and a null scrap throws.
 */
package app.scrap2;

import com.zhy.qianyan.core.data.model.Scrap;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ScrapSheetPairMatcher implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        Scrap scrap = (Scrap) first;
        Scrap scrap2 = (Scrap) second;
        Intrinsics.checkNotNullParameter(scrap, "scrap");
        Intrinsics.checkNotNullParameter(scrap2, "scrap2");
        return scrap.getSheetId() == scrap2.getSheetId();
    }
}
